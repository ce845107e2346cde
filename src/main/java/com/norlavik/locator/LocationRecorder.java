/*
 * Wraps a native location recorder that can be given a building id and an upload interval and then
 * started or stopped. All four operations forward the address and this wrapper to
 * indoorslocatorJNI. Its ownership flag is private, and it has no public constructor, so instances
 * only wrap existing native recorders, and delete or finalize frees them only when owned.
 */
package com.norlavik.locator;

public class LocationRecorder {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected LocationRecorder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LocationRecorder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears the flag before freeing and zeroes the address afterwards, so only the first call
   * frees.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_LocationRecorder(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof LocationRecorder)
      equal = ((LocationRecorder)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  protected void finalize() {
    delete();
  }

  public void setBuildingID(long newID) {
    indoorslocatorJNI.LocationRecorder_setBuildingID(swigCPtr, this, newID);
  }

  /**
   * The Time value is passed as its native address, with 0 for null, along with the Java object.
   */
  public void setUploadInterval(Time uploadInterval) {
    indoorslocatorJNI.LocationRecorder_setUploadInterval(swigCPtr, this, Time.getCPtr(uploadInterval), uploadInterval);
  }

  public void start() {
    indoorslocatorJNI.LocationRecorder_start(swigCPtr, this);
  }

  public void stop() {
    indoorslocatorJNI.LocationRecorder_stop(swigCPtr, this);
  }

  /**
   * Truncated address, consistent with equality by native address.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
