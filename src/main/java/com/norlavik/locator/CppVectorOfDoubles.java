/*
 * Wraps a native growable sequence of doubles through indoorslocatorJNI. Unlike the object
 * vectors, values cross the native boundary by value, so get returns a plain double and add and
 * set copy the argument in. Both public constructors own the vector they allocate, and delete,
 * also run from finalize, frees it once.
 */
package com.norlavik.locator;

public class CppVectorOfDoubles {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CppVectorOfDoubles(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CppVectorOfDoubles obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the owner flag before the native free and zeroing the address afterward keep a second
   * call from freeing again.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_CppVectorOfDoubles(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return indoorslocatorJNI.CppVectorOfDoubles_size(swigCPtr, this);
  }

  public long capacity() {
    return indoorslocatorJNI.CppVectorOfDoubles_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    indoorslocatorJNI.CppVectorOfDoubles_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return indoorslocatorJNI.CppVectorOfDoubles_isEmpty(swigCPtr, this);
  }

  public void clear() {
    indoorslocatorJNI.CppVectorOfDoubles_clear(swigCPtr, this);
  }

  public void add(double x) {
    indoorslocatorJNI.CppVectorOfDoubles_add(swigCPtr, this, x);
  }

  /**
   * Returns the element's value itself rather than a wrapper, so later changes to the vector do
   * not affect it.
   */
  public double get(int i) {
    return indoorslocatorJNI.CppVectorOfDoubles_get(swigCPtr, this, i);
  }

  public void set(int i, double val) {
    indoorslocatorJNI.CppVectorOfDoubles_set(swigCPtr, this, i, val);
  }

  public CppVectorOfDoubles() {
    this(indoorslocatorJNI.new_CppVectorOfDoubles__SWIG_0(), true);
  }

  /**
   * n is handed unchanged to the native constructor, and this wrapper owns the result.
   */
  public CppVectorOfDoubles(long n) {
    this(indoorslocatorJNI.new_CppVectorOfDoubles__SWIG_1(n), true);
  }

  /**
   * Equality compares native addresses only, never element values.
   */
  public boolean equals(Object obj) {
	    boolean equal = false;
	    if (obj instanceof CppVectorOfDoubles)
	      equal = ((CppVectorOfDoubles)obj).swigCPtr == this.swigCPtr;
	    return equal;
  }

  /**
   * The cast keeps the low 32 bits, so 0x100000010 hashes to 16.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
