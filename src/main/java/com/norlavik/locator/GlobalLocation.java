/*
 * Wraps a native location record with fields for coordinates, altitude, floor, heading, speed,
 * accuracy and timestamp. Each getter and setter passes this wrapper's address to a matching
 * native accessor. Primitive fields travel by value, while accuracy and timestamp come back as
 * non-owning Distance and Time wrappers. The public constructor allocates an owned record, which
 * delete or finalization frees once.
 */
package com.norlavik.locator;

public class GlobalLocation {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected GlobalLocation(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(GlobalLocation obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Repeatable: owned memory is freed only on the first call, and the address stays 0 afterwards.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_GlobalLocation(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * The local nativePtr shadows the field, so this.nativePtr is the location's address and the
   * local is the accuracy field's address. The result does not own its memory, so deleting it only
   * clears its address. A 0 from native gives null.
   */
  public Distance getAccuracy() {
    long nativePtr = indoorslocatorJNI.GlobalLocation_accuracy_get(this.nativePtr, this);
    return (nativePtr == 0) ? null : new Distance(nativePtr, false);
  }

  public double getAltitude() {
    return indoorslocatorJNI.GlobalLocation_altitude_get(nativePtr, this);
  }

  public double getAltitudeAccuracy() {
    return indoorslocatorJNI.GlobalLocation_altitudeAccuracy_get(nativePtr, this);
  }

  public int getFloor() {
    return indoorslocatorJNI.GlobalLocation_floor_get(nativePtr, this);
  }

  public double getHeading() {
    return indoorslocatorJNI.GlobalLocation_heading_get(nativePtr, this);
  }

  public double getLatpos() {
    return indoorslocatorJNI.GlobalLocation_latpos_get(nativePtr, this);
  }

  public double getLongpos() {
    return indoorslocatorJNI.GlobalLocation_longpos_get(nativePtr, this);
  }

  public double getSpeed() {
    return indoorslocatorJNI.GlobalLocation_speed_get(nativePtr, this);
  }

  public double getSpeedAccuracy() {
    return indoorslocatorJNI.GlobalLocation_speedAccuracy_get(nativePtr, this);
  }

  /**
   * Same pattern as getAccuracy: a non-owning Time, or null when the native side returns 0.
   */
  public Time getTimestamp() {
    long nativePtr = indoorslocatorJNI.GlobalLocation_timestamp_get(this.nativePtr, this);
    return (nativePtr == 0) ? null : new Time(nativePtr, false);
  }

  /**
   * Static; read from the native side on each call, with no instance needed.
   */
  public static int getFloorNanValue() {
    return indoorslocatorJNI.GlobalLocation_getFloorNanValue();
  }

  /**
   * Passes the Distance's address; a null value is sent as 0.
   */
  public void setAccuracy(Distance value) {
    indoorslocatorJNI.GlobalLocation_accuracy_set(nativePtr, this, Distance.getCPtr(value), value);
  }

  public void setAltitude(double value) {
    indoorslocatorJNI.GlobalLocation_altitude_set(nativePtr, this, value);
  }

  public void setAltitudeAccuracy(double value) {
    indoorslocatorJNI.GlobalLocation_altitudeAccuracy_set(nativePtr, this, value);
  }

  public void setFloor(int value) {
    indoorslocatorJNI.GlobalLocation_floor_set(nativePtr, this, value);
  }

  public void setHeading(double value) {
    indoorslocatorJNI.GlobalLocation_heading_set(nativePtr, this, value);
  }

  public void setLatpos(double value) {
    indoorslocatorJNI.GlobalLocation_latpos_set(nativePtr, this, value);
  }

  public void setLongpos(double value) {
    indoorslocatorJNI.GlobalLocation_longpos_set(nativePtr, this, value);
  }

  public void setSpeed(double value) {
    indoorslocatorJNI.GlobalLocation_speed_set(nativePtr, this, value);
  }

  public void setSpeedAccuracy(double value) {
    indoorslocatorJNI.GlobalLocation_speedAccuracy_set(nativePtr, this, value);
  }

  /**
   * Passes the Time's address; a null value is sent as 0.
   */
  public void setTimestamp(Time value) {
    indoorslocatorJNI.GlobalLocation_timestamp_set(nativePtr, this, Time.getCPtr(value), value);
  }

  public GlobalLocation() {
    this(indoorslocatorJNI.new_GlobalLocation(), true);
  }

  /**
   * Equal only when both wrap the same native address, so two records with equal fields are not
   * equal here.
   */
  public boolean equals(Object other) {
    return other instanceof GlobalLocation && ((GlobalLocation)other).nativePtr == this.nativePtr;
  }

  public int hashCode() {
    return (int)nativePtr;
  }

}
