/*
 * Wraps a native recorder factory built from an input manager, a network manager and a zone id
 * string. String properties are stored in native code through paired setters and getters. The
 * factory also hands out a beacon measure controller and an on-demand recorder. Each of those two
 * getters wraps a non-zero address as an owning object and returns null on zero, so the returned
 * object is responsible for freeing its native part.
 */
package com.norlavik.locator;

public class ToolkitRecorderFactory {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected ToolkitRecorderFactory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(ToolkitRecorderFactory obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorstoolkitJNI.delete_ToolkitRecorderFactory(cPtr);
      }
      cPtr = 0;
    }
  }
  public boolean equals(Object other) { return other instanceof ToolkitRecorderFactory && ((ToolkitRecorderFactory) other).cPtr == cPtr; }
  public int hashCode() { return (int) cPtr; }

  @Override protected void finalize() {
    delete();
  }

  public String getAPIKey() {
    return indoorstoolkitJNI.ToolkitRecorderFactory_getAPIKey(cPtr, this);
  }

  /**
   * The local cPtr shadows the field, so this.cPtr passes the receiver's handle. A zero result
   * gives null instead of a wrapper around address 0.
   */
  public BeaconMeasureController getBeaconMeasureController() {
    long cPtr = indoorstoolkitJNI.ToolkitRecorderFactory_getBeaconMeasureController(this.cPtr, this);
    return (cPtr == 0) ? null : new BeaconMeasureController(cPtr, true);
  }

  public String getDeviceName() {
    return indoorstoolkitJNI.ToolkitRecorderFactory_getDeviceName(cPtr, this);
  }

  public String getMobileUID() {
    return indoorstoolkitJNI.ToolkitRecorderFactory_getMobileUID(cPtr, this);
  }

  public String getOSVersion() {
    return indoorstoolkitJNI.ToolkitRecorderFactory_getOSVersion(cPtr, this);
  }

  /**
   * Follows the same pattern as getBeaconMeasureController: null on a zero address, otherwise an
   * owning OnDemandRecorder.
   */
  public OnDemandRecorder getOnDemandRecorder() {
    long cPtr = indoorstoolkitJNI.ToolkitRecorderFactory_getOnDemandRecorder(this.cPtr, this);
    return (cPtr == 0) ? null : new OnDemandRecorder(cPtr, true);
  }

  public String getSDKVersion() {
    return indoorstoolkitJNI.ToolkitRecorderFactory_getSDKVersion(cPtr, this);
  }

  public void setAPIKey(String apiKey) {
    indoorstoolkitJNI.ToolkitRecorderFactory_setAPIKey(cPtr, this, apiKey);
  }

  public void setDeviceName(String deviceName) {
    indoorstoolkitJNI.ToolkitRecorderFactory_setDeviceName(cPtr, this, deviceName);
  }

  public void setMobileUID(String mobileUID) {
    indoorstoolkitJNI.ToolkitRecorderFactory_setMobileUID(cPtr, this, mobileUID);
  }

  public void setOSVersion(String osVersion) {
    indoorstoolkitJNI.ToolkitRecorderFactory_setOSVersion(cPtr, this, osVersion);
  }

  public void setSDKVersion(String sdkVersion) {
    indoorstoolkitJNI.ToolkitRecorderFactory_setSDKVersion(cPtr, this, sdkVersion);
  }

  /**
   * zoneID is a String here, while SlamManager takes an int zone id.
   */
  public ToolkitRecorderFactory(InputManager inputManager, NetworkManager networkManager, String zoneID) {
    this(indoorstoolkitJNI.new_ToolkitRecorderFactory(InputManager.getCPtr(inputManager), inputManager, NetworkManager.getCPtr(networkManager), networkManager, zoneID), true);
  }

}
