/*
 * Wraps a native sensor reading with a type, an accuracy, a timestamp and float values, each read
 * or written straight through native calls rather than stored in Java. Enum fields cross as
 * integers through swigValue and swigToEnum, so an unmatched native integer makes getAccuracy or
 * getType throw. The public constructors create owned native objects, which delete or finalize
 * releases.
 */
package com.norlavik.locator;

public class SensorData {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;
  
  protected SensorData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SensorData obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_SensorData(cPtr);
      }
      cPtr = 0;
    }
  }

  @Override
  public boolean equals(Object obj)
  {
      return obj instanceof SensorData && ((SensorData)obj).cPtr == this.cPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public SensorAccuracy getAccuracy() {
    return SensorAccuracy.swigToEnum(indoorslocatorJNI.SensorData_accuracy_get(cPtr, this));
  }

  public Time getTimestamp() {
    long cPtr = indoorslocatorJNI.SensorData_timestamp_get(this.cPtr, this);
    return (cPtr == 0) ? null : new Time(cPtr, false);
  }

  public SensorType getType() {
    return SensorType.swigToEnum(indoorslocatorJNI.SensorData_type_get(cPtr, this));
  }

  public CppVectorOfFloats getValues() {
    // The wrapper is built without ownership, so its delete frees nothing; keep this SensorData
    // alive while using it, and expect null when the native side returns 0.
    long cPtr = indoorslocatorJNI.SensorData_values_get(this.cPtr, this);
    return (cPtr == 0) ? null : new CppVectorOfFloats(cPtr, false);
  }

  public void setAccuracy(SensorAccuracy accuracy) {
    indoorslocatorJNI.SensorData_accuracy_set(cPtr, this, accuracy.swigValue());
  }

  public void setTimestamp(Time timestamp) {
    indoorslocatorJNI.SensorData_timestamp_set(cPtr, this, Time.getCPtr(timestamp), timestamp);
  }

  public void setType(SensorType type) {
    indoorslocatorJNI.SensorData_type_set(cPtr, this, type.swigValue());
  }

  public void setValues(CppVectorOfFloats values) {
    indoorslocatorJNI.SensorData_values_set(cPtr, this, CppVectorOfFloats.getCPtr(values), values);
  }

  public SensorData() {
    this(indoorslocatorJNI.new_SensorData__SWIG_0(), true);
  }

  public SensorData(SensorData other) {
    this(indoorslocatorJNI.new_SensorData__SWIG_1(SensorData.getCPtr(other), other), true);
  }

  /**
   * A null type or accuracy throws NullPointerException at swigValue before any native call.
   */
  public SensorData(SensorType type, SensorAccuracy accuracy, Time timestamp, CppVectorOfFloats values) {
    this(indoorslocatorJNI.new_SensorData__SWIG_2(type.swigValue(), accuracy.swigValue(), Time.getCPtr(timestamp), timestamp, CppVectorOfFloats.getCPtr(values), values), true);
  }

  /**
   * After delete cPtr is 0, so every deleted wrapper gets the same hash and compares equal to the
   * others; the cast keeps only the low 32 bits of the address.
   */
  public int hashCode() {
    return (int) cPtr;
  }
}
