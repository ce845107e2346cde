/*
 * Wraps a native growable sequence of Application values, using the indoorstoolkitJNI native entry
 * points rather than indoorslocatorJNI. Size, capacity, reservation, clearing and element access
 * all go through native calls with the stored address. Elements come back as Application wrappers
 * that do not own their memory, so they stay tied to this vector. Both public constructors own the
 * vector they create, and delete or finalize frees it once.
 */
package com.norlavik.locator;

public class CppVectorOfApplications {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CppVectorOfApplications(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CppVectorOfApplications obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so two threads cannot both see the owner flag set and free the vector twice;
   * afterward the address is 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorstoolkitJNI.delete_CppVectorOfApplications(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return indoorstoolkitJNI.CppVectorOfApplications_size(swigCPtr, this);
  }

  public long capacity() {
    return indoorstoolkitJNI.CppVectorOfApplications_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    indoorstoolkitJNI.CppVectorOfApplications_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return indoorstoolkitJNI.CppVectorOfApplications_isEmpty(swigCPtr, this);
  }

  public void clear() {
    indoorstoolkitJNI.CppVectorOfApplications_clear(swigCPtr, this);
  }

  public void add(Application x) {
    indoorstoolkitJNI.CppVectorOfApplications_add(swigCPtr, this, Application.getCPtr(x), x);
  }

  /**
   * The returned wrapper is created with ownership false, so deleting it never frees the element
   * inside this vector; no null check is made on the address.
   */
  public Application get(int i) {
    return new Application(indoorstoolkitJNI.CppVectorOfApplications_get(swigCPtr, this, i), false);
  }

  public void set(int i, Application val) {
    indoorstoolkitJNI.CppVectorOfApplications_set(swigCPtr, this, i, Application.getCPtr(val), val);
  }

  public CppVectorOfApplications() {
    this(indoorstoolkitJNI.new_CppVectorOfApplications__SWIG_0(), true);
  }

  /**
   * n is passed unchanged to the native constructor; this wrapper owns the result.
   */
  public CppVectorOfApplications(long n) {
    this(indoorstoolkitJNI.new_CppVectorOfApplications__SWIG_1(n), true);
  }

  public boolean equals(Object obj) {
	    boolean equal = false;
	    if (obj instanceof CppVectorOfApplications)
	      equal = ((CppVectorOfApplications)obj).swigCPtr == this.swigCPtr;
	    return equal;
  }

  /**
   * Truncates the 64-bit address to its low 32 bits, which keeps equal addresses on equal hashes.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
