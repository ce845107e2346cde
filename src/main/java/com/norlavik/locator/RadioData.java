/*
 * Java handle for one native radio observation (bssid, ssid, rssi and timestamp), built from field
 * values or from raw bytes. The accessors forward to indoorslocatorJNI. delete(), which the
 * finalizer also runs, frees the native object only when this wrapper owns it.
 */
package com.norlavik.locator;

public class RadioData {
  public static final int VALUE_NOT_SET = -1;
  
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RadioData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RadioData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_RadioData(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  @Override
  public boolean equals(Object obj) {
    // Equality compares native addresses, not bssid or rssi values.
    return (obj instanceof RadioData) && ((RadioData)obj).swigCPtr == swigCPtr;
  }
  

  @Override
  public int hashCode() {
    return (int)swigCPtr;
  }
  
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public long getBssid() {
    return indoorslocatorJNI.RadioData_bssid_get(swigCPtr, this);
  }

  public int getRssi() {
    return indoorslocatorJNI.RadioData_rssi_get(swigCPtr, this);
  }

  public String getSsid() {
    return indoorslocatorJNI.RadioData_ssid_get(swigCPtr, this);
  }

  public Time getTimestamp() {
    long cPtr = indoorslocatorJNI.RadioData_timestamp_get(swigCPtr, this);
    // Returns null when the pointer is 0. Otherwise the wrapper does not own the native time, so
    // deleting it frees nothing.
    return (cPtr == 0) ? null : new Time(cPtr, false);
  }

  public void setBssid(long value) {
    indoorslocatorJNI.RadioData_bssid_set(swigCPtr, this, value);
  }
  
  /**
   * The array and the byte count are passed separately. lengthInBytes is not checked here against
   * raw_bytearray.length.
   */
  public void setRawByteArray(byte[] raw_bytearray, int lengthInBytes) {
    indoorslocatorJNI.RadioData_setRawByteArray(swigCPtr, this, raw_bytearray, lengthInBytes);
  }

  public void setRssi(int value) {
    indoorslocatorJNI.RadioData_rssi_set(swigCPtr, this, value);
  }

  public void setSsid(String value) {
    indoorslocatorJNI.RadioData_ssid_set(swigCPtr, this, value);
  }

  public void setTimestamp(Time value) {
    // The timestamp is passed as a native pointer, 0 for null.
    indoorslocatorJNI.RadioData_timestamp_set(swigCPtr, this, Time.getCPtr(value), value);
  }

  public RadioData() {
    this(indoorslocatorJNI.new_RadioData__SWIG_0(), true);
  }

  public RadioData(long bssid, String ssid, Time timestamp, int rssi) {
    // Creates a new native observation that this wrapper owns, passing the Time by pointer.
    this(indoorslocatorJNI.new_RadioData__SWIG_1(bssid, ssid, Time.getCPtr(timestamp), timestamp, rssi), true);
  }
  
  public RadioData(long bssid, String ssid, Time timestamp, int rssi, int band) {
    // Same as the constructor above, with band added as the last native argument.
    this(indoorslocatorJNI.new_RadioData__SWIG_2(bssid, ssid, Time.getCPtr(timestamp), timestamp, rssi, band), true);
  }

}
