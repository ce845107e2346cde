/*
 * Wraps a native upload-monitor listener through indoorstoolkitJNI rather than the locator bridge.
 * The public constructor creates the native object and registers this Java object with it through
 * director_connect, with this wrapper as owner. startedUpload and finishedUpload forward an upload
 * id, and finishedUpload also forwards a locationUpload flag. Ownership can be moved with
 * swigReleaseOwnership or swigTakeOwnership, and delete or finalize frees the native side only
 * while owned.
 */
package com.norlavik.locator;

/**
 * IUploadMonitorListener gets called by an IUploadMonitor if it starts or finishes uploading.
 * 
 */
public class IUploadMonitorListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address; cMemoryOwn controls whether delete frees it.
   */
  protected IUploadMonitorListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IUploadMonitorListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized and idempotent: the flag is cleared before the free, and the address is zeroed
   * afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorstoolkitJNI.delete_IUploadMonitorListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof IUploadMonitorListener)
      equal = ((IUploadMonitorListener)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  protected void finalize() {
    delete();
  }

  public void finishedUpload(long uploadId, boolean locationUpload) {
    indoorstoolkitJNI.IUploadMonitorListener_finishedUpload(swigCPtr, this, uploadId, locationUpload);
  }

  public void startedUpload(long uploadId) {
    indoorstoolkitJNI.IUploadMonitorListener_startedUpload(swigCPtr, this, uploadId);
  }

  /**
   * Disowns first, so delete only forgets the address without freeing it.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Keeps the Java flag and the native ownership state in step so that exactly one side frees the
   * object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    indoorstoolkitJNI.IUploadMonitorListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    indoorstoolkitJNI.IUploadMonitorListener_change_ownership(this, swigCPtr, true);
  }

  /**
   * this(...) must set swigCPtr before director_connect uses it.
   */
  public IUploadMonitorListener() {
    this(indoorstoolkitJNI.new_IUploadMonitorListener(), true);
    indoorstoolkitJNI.IUploadMonitorListener_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public int hashCode() {
    return (int)swigCPtr;
  }

}
