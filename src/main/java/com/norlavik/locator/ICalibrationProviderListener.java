/*
 * Receives the outcome of calibration fetches. notifyFetchDone carries the uid, a status string
 * and a JSON string. notifyErrorStatus carries the uid, a URL and an ErrorStatus. It has no public
 * constructor and no link back to Java, so its methods only forward to the native object at
 * swigCPtr.
 */
package com.norlavik.locator;

public class ICalibrationProviderListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ICalibrationProviderListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ICalibrationProviderListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native listener only when owned, and zeroes the pointer so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_ICalibrationProviderListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof ICalibrationProviderListener) {
      return ((ICalibrationProviderListener)other).swigCPtr == this.swigCPtr;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (int)this.swigCPtr;
  }

  public void notifyFetchDone(String uid, String status, String json) {
    indoorslocatorJNI.ICalibrationProviderListener_notifyFetchDone(swigCPtr, this, uid, status, json);
  }

  public void notifyErrorStatus(String uid, String url, ErrorStatus error) {
    // The error crosses as its int code via swigValue(), so a null error throws
    // NullPointerException before the native call.
    indoorslocatorJNI.ICalibrationProviderListener_notifyErrorStatus(swigCPtr, this, uid, url, error.swigValue());
  }

}
