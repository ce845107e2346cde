/*
 * Builds location recorders in native code from an input manager, a network manager and a root
 * string. String settings such as API key, device name, mobile id, OS and SDK version are pushed
 * into the native factory through setters. delete(), which the finalizer also calls, frees the
 * factory when this wrapper owns it.
 */
package com.norlavik.locator;

public class RecorderFactory {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RecorderFactory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RecorderFactory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    // The pointer is zeroed after the first call, so repeated or finalizer-triggered calls free
    // nothing again.
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_RecorderFactory(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  @Override
  public boolean equals(Object obj) {
    return (obj instanceof RecorderFactory) && ((RecorderFactory)obj).swigCPtr == swigCPtr;
  }
  
  @Override
  public int hashCode() {
    return (int)swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }
  
  public LocationRecorder getLocationRecorder() {
    long cPtr = indoorslocatorJNI.RecorderFactory_getLocationRecorder(swigCPtr, this);
    // Each result is wrapped as owning, so the caller's LocationRecorder frees that native
    // recorder on delete() or finalization. A 0 pointer gives null.
    return (cPtr == 0) ? null : new LocationRecorder(cPtr, true);
  }

  public void setAPIKey(String s) {
    indoorslocatorJNI.RecorderFactory_setAPIKey(swigCPtr, this, s);
  }

  public void setDeviceName(String s) {
    indoorslocatorJNI.RecorderFactory_setDeviceName(swigCPtr, this, s);
  }

  public void setMobileUID(String s) {
    indoorslocatorJNI.RecorderFactory_setMobileUID(swigCPtr, this, s);
  }

  public void setOSVersion(String s) {
    indoorslocatorJNI.RecorderFactory_setOSVersion(swigCPtr, this, s);
  }

  public void setSDKVersion(String s) {
    indoorslocatorJNI.RecorderFactory_setSDKVersion(swigCPtr, this, s);
  }

  public RecorderFactory(InputManager inputManager, NetworkManager networkManager, String root) {
    // Null managers are passed as pointer 0, and the new native factory is owned by this wrapper.
    this(indoorslocatorJNI.new_RecorderFactory(InputManager.getCPtr(inputManager), inputManager, 
        NetworkManager.getCPtr(networkManager), networkManager, root), true);
  }

}
