/*
 * Java handle on a native cache manager. initialize gives it an InputManager. loadBuilding
 * requests a building by id, optionally forcing a complete download, and reports a
 * CacheManagerStatus. isBuildingAvailable, getBuildingPath and getCacheDirectory query the native
 * side. There is no public constructor, so instances are made through the protected one with an
 * existing native address.
 */
package com.norlavik.locator;

public class ICacheManager {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ICacheManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ICacheManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees native memory only when owned; once swigCPtr is zero, repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_ICacheManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof ICacheManager) {
      return ((ICacheManager)other).swigCPtr == this.swigCPtr;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (int)this.swigCPtr;
  }

  public void initialize(InputManager inputManager) {
    // Sends both the InputManager's native address (0 for null) and the Java object itself.
    indoorslocatorJNI.ICacheManager_initialize(swigCPtr, this, InputManager.getCPtr(inputManager), inputManager);
  }

  public String getCacheDirectory() {
    return indoorslocatorJNI.ICacheManager_getCacheDirectory(swigCPtr, this);
  }

  public CacheManagerStatus loadBuilding(long buildingId, boolean forceCompleteDownload) {
    // The native int result is converted by CacheManagerStatus.swigToEnum.
    return CacheManagerStatus.swigToEnum(indoorslocatorJNI.ICacheManager_loadBuilding(swigCPtr, this, buildingId, forceCompleteDownload));
  }

  public boolean isBuildingAvailable(long buildingId) {
    return indoorslocatorJNI.ICacheManager_isBuildingAvailable(swigCPtr, this, buildingId);
  }

  public String getBuildingPath(long buildingId) {
    return indoorslocatorJNI.ICacheManager_getBuildingPath(swigCPtr, this, buildingId);
  }

}
