/*
 * Callback base for cache events: download progress, and a building or its tiles becoming
 * available. The public constructor creates a native listener and links it back to this instance,
 * so a subclass overriding the three event methods can receive them from native code. The base
 * versions forward to the native implementation. The ownership methods decide whether delete, or
 * finalize through it, frees the native object.
 */
package com.norlavik.locator;

public class ICacheManagerListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ICacheManagerListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ICacheManagerListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_ICacheManagerListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof ICacheManagerListener) {
      return ((ICacheManagerListener)other).swigCPtr == this.swigCPtr;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (int)this.swigCPtr;
  }

  /**
   * Ownership is cleared before delete, so a disconnect never frees the native listener from Java.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, delete leaves the native object alone, and native code is told it owns it.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    indoorslocatorJNI.ICacheManagerListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    indoorslocatorJNI.ICacheManagerListener_change_ownership(this, swigCPtr, true);
  }

  /**
   * Progress is a byte count out of a total; for example, 512 of 2048 bytes is a quarter done.
   */
  public void onDownloadProgressUpdate(long downloadID, long downloadedBytes, long totalNeededBytes, String downloadedFile) {
    indoorslocatorJNI.ICacheManagerListener_onDownloadProgressUpdate(swigCPtr, this, downloadID, downloadedBytes, totalNeededBytes, downloadedFile);
  }

  public void handleBuildingAvailableEvent(long buildingId) {
    indoorslocatorJNI.ICacheManagerListener_handleBuildingAvailableEvent(swigCPtr, this, buildingId);
  }

  public void handleTilesAvailableEvent(long buildingId) {
    indoorslocatorJNI.ICacheManagerListener_handleTilesAvailableEvent(swigCPtr, this, buildingId);
  }

  public ICacheManagerListener() {
    this(indoorslocatorJNI.new_ICacheManagerListener(), true);
    // Linking needs swigCPtr and swigCMemOwn, which this(...) has just set.
    indoorslocatorJNI.ICacheManagerListener_director_connect(this, swigCPtr, this.swigCMemOwn, true);
  }

}
