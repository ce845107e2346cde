/*
 * Holds three native string lists for current, left and new zones, with a getter and a setter for
 * each, and compares values through equals(ZoneUpdate). The getters return non-owning
 * CppVectorOfStrings views of this object's native fields, so those views depend on this
 * ZoneUpdate not being deleted. The no-argument constructor creates an owning native instance.
 */
package com.norlavik.locator;

public class ZoneUpdate {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected ZoneUpdate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(ZoneUpdate obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_ZoneUpdate(cPtr);
      }
      cPtr = 0;
    }
  }
  public boolean equals(Object other) { return other instanceof ZoneUpdate && ((ZoneUpdate) other).cPtr == cPtr; }
  public int hashCode() { return (int) cPtr; }

  @Override protected void finalize() {
    delete();
  }

  /**
   * The view is built with ownership false, so it refers to memory this object holds. A zero
   * address gives null.
   */
  public CppVectorOfStrings getCurrent_zones() {
    long cPtr = indoorslocatorJNI.ZoneUpdate_current_zones_get(this.cPtr, this);
    return (cPtr == 0) ? null : new CppVectorOfStrings(cPtr, false);
  }

  public CppVectorOfStrings getLeft_zones() {
    long cPtr = indoorslocatorJNI.ZoneUpdate_left_zones_get(this.cPtr, this);
    return (cPtr == 0) ? null : new CppVectorOfStrings(cPtr, false);
  }

  public CppVectorOfStrings getNew_zones() {
    long cPtr = indoorslocatorJNI.ZoneUpdate_new_zones_get(this.cPtr, this);
    return (cPtr == 0) ? null : new CppVectorOfStrings(cPtr, false);
  }

  /**
   * Passes the vector's handle, or 0 for null, along with the object so it stays reachable during
   * the native call.
   */
  public void setCurrent_zones(CppVectorOfStrings value) {
    indoorslocatorJNI.ZoneUpdate_current_zones_set(cPtr, this, CppVectorOfStrings.getCPtr(value), value);
  }

  public void setLeft_zones(CppVectorOfStrings value) {
    indoorslocatorJNI.ZoneUpdate_left_zones_set(cPtr, this, CppVectorOfStrings.getCPtr(value), value);
  }

  public void setNew_zones(CppVectorOfStrings value) {
    indoorslocatorJNI.ZoneUpdate_new_zones_set(cPtr, this, CppVectorOfStrings.getCPtr(value), value);
  }

  public ZoneUpdate() {
    this(indoorslocatorJNI.new_ZoneUpdate(), true);
  }

  /**
   * As with Time, this typed overload compares values in native code, while equals(Object)
   * compares addresses. A ZoneUpdate passed as an Object therefore gets address comparison, which
   * hashCode also follows.
   */
  public boolean equals(ZoneUpdate other) {
    return indoorslocatorJNI.ZoneUpdate_equals(cPtr, this, getCPtr(other), other);
  }

}
