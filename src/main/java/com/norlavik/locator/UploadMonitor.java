/*
 * Wraps a native upload monitor built on a NetworkManager. getPendingUploads and triggerUpload
 * each return a count from native code as a long. setListener registers an IUploadMonitorListener
 * by passing its handle together with the object.
 */
package com.norlavik.locator;

public class UploadMonitor {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected UploadMonitor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(UploadMonitor obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorstoolkitJNI.delete_UploadMonitor(cPtr);
      }
      cPtr = 0;
    }
  }
  public boolean equals(Object other) { return other instanceof UploadMonitor && ((UploadMonitor) other).cPtr == cPtr; }
  public int hashCode() { return (int) cPtr; }

  @Override protected void finalize() {
    delete();
  }

  public long getPendingUploads() {
    return indoorstoolkitJNI.UploadMonitor_getPendingUploads(cPtr, this);
  }

  /**
   * Passes the listener's handle, or 0 for null. This class keeps no Java field that refers to the
   * listener.
   */
  public void setListener(IUploadMonitorListener listener) {
    indoorstoolkitJNI.UploadMonitor_setListener(cPtr, this, IUploadMonitorListener.getCPtr(listener), listener);
  }

  public long triggerUpload() {
    return indoorstoolkitJNI.UploadMonitor_triggerUpload(cPtr, this);
  }

  /**
   * A null network is passed as handle 0.
   */
  public UploadMonitor(NetworkManager network) {
    this(indoorstoolkitJNI.new_UploadMonitor(NetworkManager.getCPtr(network), network), true);
  }

}
