/*
 * Handle on a native calibration provider. It fetches calibration for a building uid from a server
 * and manages ICalibrationProviderListener registrations. initialize, fetchCalibrationFromServer,
 * addListener and removeListener each return an ErrorStatus built from the native int result.
 * getPathToCacheFile returns a string from native code. The public constructor creates a native
 * provider and links it back to this instance so subclasses can override these methods. Ownership
 * flags control whether Java frees it.
 */
package com.norlavik.locator;

public class ICalibrationProvider {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ICalibrationProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ICalibrationProvider obj) {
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
        indoorslocatorJNI.delete_ICalibrationProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof ICalibrationProvider) {
      return ((ICalibrationProvider)other).swigCPtr == this.swigCPtr;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (int)this.swigCPtr;
  }

  /**
   * Ownership is dropped before delete, so a disconnect never frees the native provider from Java.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    indoorslocatorJNI.ICalibrationProvider_change_ownership(this, swigCPtr, false);
  }

  /**
   * After this, delete and finalize will free the native provider, and native code is told it gave
   * up ownership.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    indoorslocatorJNI.ICalibrationProvider_change_ownership(this, swigCPtr, true);
  }

  public ErrorStatus initialize() {
    return ErrorStatus.swigToEnum(indoorslocatorJNI.ICalibrationProvider_initialize(swigCPtr, this));
  }

  public ErrorStatus fetchCalibrationFromServer(String server, String buildingUid, boolean forceUpdate) {
    // buildingUid travels as a plain string, not a BuildingUid. forceUpdate is passed through
    // unchanged.
    return ErrorStatus.swigToEnum(indoorslocatorJNI.ICalibrationProvider_fetchCalibrationFromServer(swigCPtr, this, server, buildingUid, forceUpdate));
  }

  public ErrorStatus addListener(ICalibrationProviderListener listener) {
    // Passes the listener's native address (0 for null) together with the Java object.
    return ErrorStatus.swigToEnum(indoorslocatorJNI.ICalibrationProvider_addListener(swigCPtr, this, ICalibrationProviderListener.getCPtr(listener), listener));
  }

  public ErrorStatus removeListener(ICalibrationProviderListener listener) {
    return ErrorStatus.swigToEnum(indoorslocatorJNI.ICalibrationProvider_removeListener(swigCPtr, this, ICalibrationProviderListener.getCPtr(listener), listener));
  }

  public String getPathToCacheFile() {
    return indoorslocatorJNI.ICalibrationProvider_getPathToCacheFile(swigCPtr, this);
  }

  public ICalibrationProvider() {
    this(indoorslocatorJNI.new_ICalibrationProvider(), true);
    // Must follow this(...), which sets the swigCPtr and ownership flag this call reads.
    indoorslocatorJNI.ICalibrationProvider_director_connect(this, swigCPtr, this.swigCMemOwn, true);
  }

}
