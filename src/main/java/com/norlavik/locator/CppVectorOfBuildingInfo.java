/*
 * Wraps a native growable sequence of CacheManager.BuildingInfo values, reached through
 * indoorslocatorJNI. The wrapper stores only the native address and an ownership flag, and each
 * size, capacity, reserve, clear, add, get or set call passes that address to native code.
 * Elements returned by get are non-owning views, while vectors made by the public constructors are
 * owned. delete frees an owned vector once, and finalize calls it when the wrapper is collected.
 */
package com.norlavik.locator;

public class CppVectorOfBuildingInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CppVectorOfBuildingInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CppVectorOfBuildingInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing swigCMemOwn before the native delete and zeroing swigCPtr afterward means a later
   * explicit or finalizer call finds address 0 and skips the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_CppVectorOfBuildingInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return indoorslocatorJNI.CppVectorOfBuildingInfo_size(swigCPtr, this);
  }

  public long capacity() {
    return indoorslocatorJNI.CppVectorOfBuildingInfo_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    indoorslocatorJNI.CppVectorOfBuildingInfo_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return indoorslocatorJNI.CppVectorOfBuildingInfo_isEmpty(swigCPtr, this);
  }

  public void clear() {
    indoorslocatorJNI.CppVectorOfBuildingInfo_clear(swigCPtr, this);
  }

  public void add(CacheManager.BuildingInfo x) {
    indoorslocatorJNI.CppVectorOfBuildingInfo_add(swigCPtr, this, CacheManager.BuildingInfo.getCPtr(x), x);
  }

  /**
   * The BuildingInfo is wrapped with ownership false, so freeing the view never touches the
   * vector's own storage.
   */
  public CacheManager.BuildingInfo get(int i) {
    return new CacheManager.BuildingInfo(indoorslocatorJNI.CppVectorOfBuildingInfo_get(swigCPtr, this, i), false);
  }

  /**
   * getCPtr turns a null BuildingInfo into address 0 before the native set.
   */
  public void set(int i, CacheManager.BuildingInfo val) {
    indoorslocatorJNI.CppVectorOfBuildingInfo_set(swigCPtr, this, i, CacheManager.BuildingInfo.getCPtr(val), val);
  }

  public CppVectorOfBuildingInfo() {
    this(indoorslocatorJNI.new_CppVectorOfBuildingInfo__SWIG_0(), true);
  }

  /**
   * The count n goes unchanged to the native constructor, and the new vector is owned by this
   * wrapper.
   */
  public CppVectorOfBuildingInfo(long n) {
    this(indoorslocatorJNI.new_CppVectorOfBuildingInfo__SWIG_1(n), true);
  }

  public boolean equals(Object obj) {
	    boolean equal = false;
	    if (obj instanceof CppVectorOfBuildingInfo)
	      equal = ((CppVectorOfBuildingInfo)obj).swigCPtr == this.swigCPtr;
	    return equal;
  }

  /**
   * Uses the low 32 bits of the address, so 0x100000010 and 0x200000010 both hash to 16 but still
   * differ under equals.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
