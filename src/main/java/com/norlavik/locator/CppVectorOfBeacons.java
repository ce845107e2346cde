/*
 * Wraps a native growable sequence of Beacon values, reached through the indoorstoolkitJNI native
 * entry points. Every operation forwards the stored address to native code, and no elements are
 * cached in Java. get hands out Beacon views that do not own memory, while the public constructors
 * own the vector they allocate. delete frees it once and zeroes the address, and finalize calls
 * delete on collection.
 */
package com.norlavik.locator;

public class CppVectorOfBeacons {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CppVectorOfBeacons(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CppVectorOfBeacons obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: the flag is cleared before the native free, and the address is zeroed even when
   * this wrapper never owned the vector.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorstoolkitJNI.delete_CppVectorOfBeacons(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return indoorstoolkitJNI.CppVectorOfBeacons_size(swigCPtr, this);
  }

  public long capacity() {
    return indoorstoolkitJNI.CppVectorOfBeacons_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    indoorstoolkitJNI.CppVectorOfBeacons_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return indoorstoolkitJNI.CppVectorOfBeacons_isEmpty(swigCPtr, this);
  }

  public void clear() {
    indoorstoolkitJNI.CppVectorOfBeacons_clear(swigCPtr, this);
  }

  public void add(Beacon x) {
    indoorstoolkitJNI.CppVectorOfBeacons_add(swigCPtr, this, Beacon.getCPtr(x), x);
  }

  /**
   * The Beacon view is created without ownership; the element's memory stays with this vector.
   */
  public Beacon get(int i) {
    return new Beacon(indoorstoolkitJNI.CppVectorOfBeacons_get(swigCPtr, this, i), false);
  }

  /**
   * The Beacon's native address, or 0 for null via getCPtr, is what reaches native code.
   */
  public void set(int i, Beacon val) {
    indoorstoolkitJNI.CppVectorOfBeacons_set(swigCPtr, this, i, Beacon.getCPtr(val), val);
  }

  public CppVectorOfBeacons() {
    this(indoorstoolkitJNI.new_CppVectorOfBeacons__SWIG_0(), true);
  }

  public CppVectorOfBeacons(long n) {
    this(indoorstoolkitJNI.new_CppVectorOfBeacons__SWIG_1(n), true);
  }

  /**
   * Two wrappers are equal exactly when they hold the same native address.
   */
  public boolean equals(Object obj) {
	    boolean equal = false;
	    if (obj instanceof CppVectorOfBeacons)
	      equal = ((CppVectorOfBeacons)obj).swigCPtr == this.swigCPtr;
	    return equal;
  }

  public int hashCode() {
    return (int)swigCPtr;
  }

}
