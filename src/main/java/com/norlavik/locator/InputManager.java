/*
 * Wraps the native input manager. It gives access to the building, location, radio, sensor, cache
 * and network managers, to string settings and to an emulated scan rate. getInstance returns a
 * non-owning wrapper of a shared native instance. The two public constructors create owned
 * instances from given providers, one of them without a sensor provider. Manager getters return
 * non-owning wrappers, because the managers stay owned by the native side. readSetting is
 * overloaded by the Java type of the default value, and writeSetting, setSettings and useSensors
 * change native state directly.
 */
package com.norlavik.locator;

import java.math.BigInteger;

/**
 * Gives access to the managers and settings of the indoors library. A shared instance is available through getInstance().
 * 
 */
public class InputManager {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected InputManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InputManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static InputManager getInstance() {
    long cPtr = indoorslocatorJNI.InputManager_getInstance();
    // A null is returned when the native address is 0, and the result is never owned, so deleting
    // it does not free the shared instance.
    return (cPtr == 0) ? null : new InputManager(cPtr, false);
  }

  /**
   * Frees only instances owned by this wrapper, such as those made by the public constructors.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_InputManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof InputManager)
      equal = ((InputManager)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  protected void finalize() {
    delete();
  }

  public SWIGTYPE_p_indoors__BuildingManager getBuildingManager() {
    // No null check, unlike getCacheManager: a 0 address still yields a wrapper object.
    return new SWIGTYPE_p_indoors__BuildingManager(indoorslocatorJNI.InputManager_getBuildingManager(swigCPtr, this), false);
  }

  public ICacheManager getCacheManager() {
    long cPtr = indoorslocatorJNI.InputManager_getCacheManager(swigCPtr, this);
    // A 0 address becomes null, and the result is not owned by the caller.
    return (cPtr == 0) ? null : new ICacheManager(cPtr, false);
  }

  public Time getEmulatedScanRate() {
    // The native side hands back a new Time value, so this wrapper owns it and frees it on delete.
    return new Time(indoorslocatorJNI.InputManager_getEmulatedScanRate(swigCPtr, this), true);
  }

  public SWIGTYPE_p_indoors__LocationManager getLocationManager() {
    return new SWIGTYPE_p_indoors__LocationManager(indoorslocatorJNI.InputManager_getLocationManager(swigCPtr, this), false);
  }

  public NetworkManager getNetworkManager() {
    long cPtr = indoorslocatorJNI.InputManager_getNetworkManager(swigCPtr, this);
    // Non-owning, and null when the native side has no network manager.
    return (cPtr == 0) ? null : new NetworkManager(cPtr, false);
  }

  public SWIGTYPE_p_indoors__RadioManager getRadioManager() {
    return new SWIGTYPE_p_indoors__RadioManager(indoorslocatorJNI.InputManager_getRadioManager(swigCPtr, this), false);
  }

  public SWIGTYPE_p_indoors__SensorManager getSensorManager() {
    return new SWIGTYPE_p_indoors__SensorManager(indoorslocatorJNI.InputManager_getSensorManager(swigCPtr, this), false);
  }

  public CppMapOfStringsAndStrings getSettings() {
    // Wraps the native settings map without owning it, so changes through the wrapper act on the
    // manager's own map.
    return new CppMapOfStringsAndStrings(indoorslocatorJNI.InputManager_getSettings(swigCPtr, this), false);
  }

  public void init() {
    indoorslocatorJNI.InputManager_init(swigCPtr, this);
  }

  public String readSetting(String key) {
    // Read without a default value; the other overloads take the default's type.
    return indoorslocatorJNI.InputManager_readSetting__SWIG_0(swigCPtr, this, key);
  }

  public void setEmulatedScanRate(Time newRate) {
    indoorslocatorJNI.InputManager_setEmulatedScanRate(swigCPtr, this, Time.getCPtr(newRate), newRate);
  }

  public void setSettings(CppMapOfStringsAndStrings newSettings) {
    indoorslocatorJNI.InputManager_setSettings(swigCPtr, this, CppMapOfStringsAndStrings.getCPtr(newSettings), newSettings);
  }

  public void useSensors(boolean newVal) {
    indoorslocatorJNI.InputManager_useSensors(swigCPtr, this, newVal);
  }

  public void writeSetting(String key, String value) {
    indoorslocatorJNI.InputManager_writeSetting(swigCPtr, this, key, value);
  }

  /**
   * Each collaborator is passed as its address plus the object, so a null argument becomes address
   * 0. The created native manager is owned.
   */
  public InputManager(IRadioProvider newRadioCollector, ISensorProvider newSensorCollector, ILocationProvider newLocationCollector, ICacheManager newCacheManager, NetworkManager newNwManager) {
    this(indoorslocatorJNI.new_InputManager__SWIG_0(IRadioProvider.getCPtr(newRadioCollector), newRadioCollector, ISensorProvider.getCPtr(newSensorCollector), newSensorCollector, ILocationProvider.getCPtr(newLocationCollector), newLocationCollector, ICacheManager.getCPtr(newCacheManager), newCacheManager, NetworkManager.getCPtr(newNwManager), newNwManager), true);
  }

  public String readSetting(String key, String def) {
    return indoorslocatorJNI.InputManager_readSetting__SWIG_1(swigCPtr, this, key, def);
  }

  /**
   * The same as the other constructor, minus the sensor provider; useSensors can still toggle
   * sensor use afterwards.
   */
  public InputManager(IRadioProvider newRadioCollector, ILocationProvider newLocationCollector, ICacheManager newCacheManager, NetworkManager newNwManager) {
    this(indoorslocatorJNI.new_InputManager__SWIG_1(IRadioProvider.getCPtr(newRadioCollector), newRadioCollector, ILocationProvider.getCPtr(newLocationCollector), newLocationCollector, ICacheManager.getCPtr(newCacheManager), newCacheManager, NetworkManager.getCPtr(newNwManager), newNwManager), true);
  }

  /**
   * The overload follows the Java literal: readSetting("k", 1.0) picks this double version, 1.0f
   * the float one, 1 the int one and 1L the long one.
   */
  public double readSetting(String key, double def) {
    return indoorslocatorJNI.InputManager_readSetting__SWIG_3(swigCPtr, this, key, def);
  }

  public float readSetting(String key, float def) {
    return indoorslocatorJNI.InputManager_readSetting__SWIG_4(swigCPtr, this, key, def);
  }

  public boolean readSetting(String key, boolean def) {
    return indoorslocatorJNI.InputManager_readSetting__SWIG_5(swigCPtr, this, key, def);
  }

  public int readSetting(String key, int def) {
    return indoorslocatorJNI.InputManager_readSetting__SWIG_6(swigCPtr, this, key, def);
  }

  public long readSetting(String key, long def) {
    return indoorslocatorJNI.InputManager_readSetting__SWIG_7(swigCPtr, this, key, def);
  }

  /**
   * A BigInteger default covers values wider than long.
   */
  public BigInteger readSetting(String key, BigInteger def) {
    return indoorslocatorJNI.InputManager_readSetting__SWIG_9(swigCPtr, this, key, def);
  }

  /**
   * Low 32 bits of the native address.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
