/*
 * Wraps a native growable sequence of Coordinate3D values through indoorslocatorJNI, holding only
 * the address and an ownership flag. Each operation sends that address to native code, and
 * elements read with get come back as wrappers without ownership. Both public constructors create
 * and own the vector. delete releases an owned vector once and zeroes the address, and finalize
 * calls delete when the wrapper is collected.
 */
package com.norlavik.locator;

public class CppVectorOfCoordinate3D {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CppVectorOfCoordinate3D(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CppVectorOfCoordinate3D obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Repeat calls are harmless: the owner flag is cleared before the native free, and the address
   * becomes 0 either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_CppVectorOfCoordinate3D(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return indoorslocatorJNI.CppVectorOfCoordinate3D_size(swigCPtr, this);
  }

  public long capacity() {
    return indoorslocatorJNI.CppVectorOfCoordinate3D_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    indoorslocatorJNI.CppVectorOfCoordinate3D_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return indoorslocatorJNI.CppVectorOfCoordinate3D_isEmpty(swigCPtr, this);
  }

  public void clear() {
    indoorslocatorJNI.CppVectorOfCoordinate3D_clear(swigCPtr, this);
  }

  public void add(Coordinate3D x) {
    indoorslocatorJNI.CppVectorOfCoordinate3D_add(swigCPtr, this, Coordinate3D.getCPtr(x), x);
  }

  /**
   * Ownership false means the Coordinate3D view never frees the vector's element; the native
   * address is wrapped without a null check.
   */
  public Coordinate3D get(int i) {
    return new Coordinate3D(indoorslocatorJNI.CppVectorOfCoordinate3D_get(swigCPtr, this, i), false);
  }

  /**
   * getCPtr maps a null val to address 0 for the native call.
   */
  public void set(int i, Coordinate3D val) {
    indoorslocatorJNI.CppVectorOfCoordinate3D_set(swigCPtr, this, i, Coordinate3D.getCPtr(val), val);
  }

  public CppVectorOfCoordinate3D() {
    this(indoorslocatorJNI.new_CppVectorOfCoordinate3D__SWIG_0(), true);
  }

  public CppVectorOfCoordinate3D(long n) {
    this(indoorslocatorJNI.new_CppVectorOfCoordinate3D__SWIG_1(n), true);
  }

  /**
   * Two wrappers are equal only when they hold the same native address.
   */
  public boolean equals(Object obj) {
	    boolean equal = false;
	    if (obj instanceof CppVectorOfCoordinate3D)
	      equal = ((CppVectorOfCoordinate3D)obj).swigCPtr == this.swigCPtr;
	    return equal;
  }

  /**
   * Only the low 32 bits of the address are kept.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
