/*
 * Wraps a native listener that receives sensor data, holding its address in swigCPtr and an
 * ownership flag in swigCMemOwn. Every method forwards the handle and this wrapper to
 * indoorslocatorJNI. Data calls also pass the SensorData address, or 0 for null. There is no
 * public constructor, so instances only wrap native listeners that already exist, and delete or
 * finalize frees them only when owned.
 */
package com.norlavik.locator;

/**
 * Contains the interface to communicate sensor changes to the indoors locator.
 * 
 */
public class ISensorProviderListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ISensorProviderListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ISensorProviderListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void closeTransaction() {
    indoorslocatorJNI.ISensorProviderListener_closeTransaction(swigCPtr, this);
  }

  /**
   * Clears ownership before the native free and zeroes the address after, so repeated calls are
   * no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_ISensorProviderListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Equality is by native address, not by Java identity.
   */
  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof ISensorProviderListener)
      equal = ((ISensorProviderListener)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  protected void finalize() {
    delete();
  }

  public void gotData(SensorData data) {
    indoorslocatorJNI.ISensorProviderListener_gotData(swigCPtr, this, SensorData.getCPtr(data), data);
  }

  public void gotDataInTransaction(SensorData data) {
    indoorslocatorJNI.ISensorProviderListener_gotDataInTransaction(swigCPtr, this, SensorData.getCPtr(data), data);
  }

  public void openTransaction() {
    indoorslocatorJNI.ISensorProviderListener_openTransaction(swigCPtr, this);
  }

  public void wake() {
    indoorslocatorJNI.ISensorProviderListener_wake(swigCPtr, this);
  }

  /**
   * Truncates the 64-bit address to an int; consistent with the address-based equals.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
