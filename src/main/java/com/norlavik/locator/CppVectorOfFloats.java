/*
 * Wraps a native growable sequence of floats through indoorslocatorJNI. Elements are passed by
 * value in both directions, with no wrapper objects. The wrapper holds only the address and an
 * ownership flag, and the public constructors set the flag. delete frees the vector once when the
 * flag is set, and finalize calls delete on collection.
 */
package com.norlavik.locator;

public class CppVectorOfFloats {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CppVectorOfFloats(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CppVectorOfFloats obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: once the address is zeroed, later calls from user code or finalize skip the native
   * free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_CppVectorOfFloats(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return indoorslocatorJNI.CppVectorOfFloats_size(swigCPtr, this);
  }

  public long capacity() {
    return indoorslocatorJNI.CppVectorOfFloats_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    indoorslocatorJNI.CppVectorOfFloats_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return indoorslocatorJNI.CppVectorOfFloats_isEmpty(swigCPtr, this);
  }

  public void clear() {
    indoorslocatorJNI.CppVectorOfFloats_clear(swigCPtr, this);
  }

  public void add(float x) {
    indoorslocatorJNI.CppVectorOfFloats_add(swigCPtr, this, x);
  }

  /**
   * Returns a float copy of the element, not a view tied to the vector.
   */
  public float get(int i) {
    return indoorslocatorJNI.CppVectorOfFloats_get(swigCPtr, this, i);
  }

  /**
   * The value is copied into the native element at index i.
   */
  public void set(int i, float val) {
    indoorslocatorJNI.CppVectorOfFloats_set(swigCPtr, this, i, val);
  }

  public CppVectorOfFloats() {
    this(indoorslocatorJNI.new_CppVectorOfFloats__SWIG_0(), true);
  }

  public CppVectorOfFloats(long n) {
    this(indoorslocatorJNI.new_CppVectorOfFloats__SWIG_1(n), true);
  }

  /**
   * Two wrappers count as equal only when they hold the same native address.
   */
  public boolean equals(Object obj) {
	    boolean equal = false;
	    if (obj instanceof CppVectorOfFloats)
	      equal = ((CppVectorOfFloats)obj).swigCPtr == this.swigCPtr;
	    return equal;
  }

  /**
   * Truncates the address to its low 32 bits.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
