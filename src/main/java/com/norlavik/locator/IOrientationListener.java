/*
 * Wraps a native orientation listener that passes an azimuth and a gyro reading, both doubles,
 * straight to native code. The public constructor creates an owned native object and connects it
 * to this instance so that a Java subclass can receive the calls. swigCMemOwn decides whether
 * delete or finalize frees it, and the ownership methods switch it on both sides.
 */
package com.norlavik.locator;

public class IOrientationListener {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;
  
  protected IOrientationListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IOrientationListener obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a concurrent finalize and explicit delete cannot both free the native
   * object; the second caller sees nativePtr 0.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_IOrientationListener(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public void onOrientationChange(double azimuth, double gyro) {
    indoorslocatorJNI.IOrientationListener_onOrientationChange(nativePtr, this, azimuth, gyro);
  }

  public IOrientationListener() {
    this(indoorslocatorJNI.new_IOrientationListener(), true);
    // Passes the just-stored handle and ownership flag so the native object is linked to this Java
    // instance.
    indoorslocatorJNI.IOrientationListener_director_connect(this, nativePtr, swigCMemOwn, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // After this call, delete no longer frees the native listener.
    indoorslocatorJNI.IOrientationListener_change_ownership(this, nativePtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    indoorslocatorJNI.IOrientationListener_change_ownership(this, nativePtr, true);
  }

  public boolean equals(Object obj){
		return (obj instanceof IOrientationListener) && ((IOrientationListener)obj).nativePtr==nativePtr;
	}

	public int hashCode(){
		return (int)nativePtr;
	}

  protected void swigDirectorDisconnect() {
    // Clearing ownership before delete keeps the native listener from being freed here.
    swigCMemOwn = false;
    delete();
  }
}
