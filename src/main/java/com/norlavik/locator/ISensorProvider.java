/*
 * Wraps a native sensor-provider object in a Java handle. swigCPtr holds the native address, and
 * swigCMemOwn says whether this wrapper must free it. Each operation passes the handle and this
 * wrapper to indoorslocatorJNI, then maps the returned int to a SensorStatus with swigToEnum. The
 * public constructor creates the native object and then registers this Java object with it through
 * director_connect. Ownership can be released or taken back later, and delete (also run by
 * finalize) frees native memory only while the wrapper owns it.
 */
package com.norlavik.locator;

/**
 * Contains the interface of a module that provides sensor data.
 * 
 */
public class ISensorProvider {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address; cMemoryOwn decides whether delete will later free it.
   */
  protected ISensorProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields 0, so a null argument reaches the native side as a null address.
   */
  protected static long getCPtr(ISensorProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot free the same native object
   * twice. The flag is cleared before the native free and the address is zeroed afterwards, so any
   * later call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_ISensorProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SensorStatus disableAllSensors() {
    return SensorStatus.swigToEnum(indoorslocatorJNI.ISensorProvider_disableAllSensors(swigCPtr, this));
  }

  public SensorStatus disableSensor(SensorType type) {
    return SensorStatus.swigToEnum(indoorslocatorJNI.ISensorProvider_disableSensor(swigCPtr, this, type.swigValue()));
  }

  public SensorStatus enableSensor(SensorType type, int samplingRate, int updateInterval) {
    return SensorStatus.swigToEnum(indoorslocatorJNI.ISensorProvider_enableSensor(swigCPtr, this, type.swigValue(), samplingRate, updateInterval));
  }

  /**
   * Two distinct Java wrappers count as equal whenever they hold the same native address.
   */
  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof ISensorProvider)
      equal = ((ISensorProvider)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  protected void finalize() {
    delete();
  }

  public boolean hasSensor(SensorType type) {
    return indoorslocatorJNI.ISensorProvider_hasSensor(swigCPtr, this, type.swigValue());
  }

  public SensorStatus initialize(ISensorProviderListener listener) {
    return SensorStatus.swigToEnum(indoorslocatorJNI.ISensorProvider_initialize(swigCPtr, this, ISensorProviderListener.getCPtr(listener), listener));
  }

  public SensorStatus removeListener(ISensorProviderListener listener) {
    return SensorStatus.swigToEnum(indoorslocatorJNI.ISensorProvider_removeListener(swigCPtr, this, ISensorProviderListener.getCPtr(listener), listener));
  }

  /**
   * Ownership is dropped first, so the delete below only zeroes the address and never frees native
   * memory.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Updates both the Java flag and the native side, so that only one of them frees the object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    indoorslocatorJNI.ISensorProvider_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    indoorslocatorJNI.ISensorProvider_change_ownership(this, swigCPtr, true);
  }

  /**
   * The this(...) call must run first so that swigCPtr and swigCMemOwn are set before
   * director_connect reads them.
   */
  public ISensorProvider() {
    this(indoorslocatorJNI.new_ISensorProvider(), true);
    indoorslocatorJNI.ISensorProvider_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Keeps only the low 32 bits of the address; equal addresses still give equal hashes, as equals
   * requires.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
