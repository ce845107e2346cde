/*
 * Java handle for a native radio receiver record holding an id, a name, a radio type and a scan
 * type. Enum fields cross to native code as integers. Setters convert with swigValue() and getters
 * convert back with swigToEnum.
 */
package com.norlavik.locator;

public class RadioReceiver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RadioReceiver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RadioReceiver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_RadioReceiver(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  @Override
  public boolean equals(Object obj) {
    // Equality compares native addresses only.
    return (obj instanceof RadioReceiver) && ((RadioReceiver)obj).swigCPtr == swigCPtr;
  }
  
  @Override
  public int hashCode() {
    return (int)swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }
  
  public RadioType getRadioType() {
    // RadioType codes are 0, 4, 5 and 6 on ordinals 0 to 3, so only code 0 is found by direct
    // index. Code 5 fails the index check (5 is not below 4) and is found by the scan. A code
    // matching no constant throws IllegalArgumentException.
    return RadioType.swigToEnum(indoorslocatorJNI.RadioReceiver_radioType_get(swigCPtr, this));
  }

  public int getReceiverId() {
    return indoorslocatorJNI.RadioReceiver_receiverId_get(swigCPtr, this);
  }

  public String getReceiverName() {
    return indoorslocatorJNI.RadioReceiver_receiverName_get(swigCPtr, this);
  }

  public RadioScanType getScanType() {
    return RadioScanType.swigToEnum(indoorslocatorJNI.RadioReceiver_scanType_get(swigCPtr, this));
  }

  public void setRadioType(RadioType value) {
    // A null value throws NullPointerException before native code is reached.
    indoorslocatorJNI.RadioReceiver_radioType_set(swigCPtr, this, value.swigValue());
  }

  public void setReceiverId(int value) {
    indoorslocatorJNI.RadioReceiver_receiverId_set(swigCPtr, this, value);
  }

  public void setReceiverName(String value) {
    indoorslocatorJNI.RadioReceiver_receiverName_set(swigCPtr, this, value);
  }

  public void setScanType(RadioScanType value) {
    indoorslocatorJNI.RadioReceiver_scanType_set(swigCPtr, this, value.swigValue());
  }

  public RadioReceiver() {
    // Creates a new native receiver that this wrapper owns.
    this(indoorslocatorJNI.new_RadioReceiver(), true);
  }

}
