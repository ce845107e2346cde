/*
 * Wraps a native growable sequence of Coordinate2D values, forwarding each operation with the
 * stored address to indoorslocatorJNI. Values added or set are passed by their own native
 * addresses, and values read back are wrapped without ownership, so they stay owned by the vector.
 * The public constructors allocate and own the vector, and delete, also called from finalize,
 * frees it once.
 */
package com.norlavik.locator;

public class CppVectorOfCoordinate2D {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CppVectorOfCoordinate2D(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CppVectorOfCoordinate2D obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the flag is cleared before the free and the address is zeroed
   * after, so only the first call frees.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_CppVectorOfCoordinate2D(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return indoorslocatorJNI.CppVectorOfCoordinate2D_size(swigCPtr, this);
  }

  public long capacity() {
    return indoorslocatorJNI.CppVectorOfCoordinate2D_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    indoorslocatorJNI.CppVectorOfCoordinate2D_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return indoorslocatorJNI.CppVectorOfCoordinate2D_isEmpty(swigCPtr, this);
  }

  public void clear() {
    indoorslocatorJNI.CppVectorOfCoordinate2D_clear(swigCPtr, this);
  }

  public void add(Coordinate2D x) {
    indoorslocatorJNI.CppVectorOfCoordinate2D_add(swigCPtr, this, Coordinate2D.getCPtr(x), x);
  }

  /**
   * The Coordinate2D view does not own its memory; deleting it leaves the element in place.
   */
  public Coordinate2D get(int i) {
    return new Coordinate2D(indoorslocatorJNI.CppVectorOfCoordinate2D_get(swigCPtr, this, i), false);
  }

  /**
   * A null val reaches native code as address 0 through getCPtr.
   */
  public void set(int i, Coordinate2D val) {
    indoorslocatorJNI.CppVectorOfCoordinate2D_set(swigCPtr, this, i, Coordinate2D.getCPtr(val), val);
  }

  public CppVectorOfCoordinate2D() {
    this(indoorslocatorJNI.new_CppVectorOfCoordinate2D__SWIG_0(), true);
  }

  public CppVectorOfCoordinate2D(long n) {
    this(indoorslocatorJNI.new_CppVectorOfCoordinate2D__SWIG_1(n), true);
  }

  /**
   * Equality is by native address, not by the coordinates stored.
   */
  public boolean equals(Object obj) {
	    boolean equal = false;
	    if (obj instanceof CppVectorOfCoordinate2D)
	      equal = ((CppVectorOfCoordinate2D)obj).swigCPtr == this.swigCPtr;
	    return equal;
  }

  /**
   * The long address is cast to int, keeping only its low 32 bits.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
