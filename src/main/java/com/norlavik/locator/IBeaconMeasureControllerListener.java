/*
 * Java peer of a native beacon-measurement listener. It keeps the native address in swigCPtr and,
 * in swigCMemOwn, whether Java must free that memory. The public constructor creates the native
 * object and links it back to this instance, so subclasses overriding finishedUploads or
 * updateBeaconList can receive those calls. delete frees the native object only while Java owns
 * it, and the two ownership methods move that duty between Java and native code.
 */
package com.norlavik.locator;

public class IBeaconMeasureControllerListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IBeaconMeasureControllerListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Yields 0 for null, so a missing argument reaches native code as a null address.
   */
  protected static long getCPtr(IBeaconMeasureControllerListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and a no-op after the first call because the pointer is zeroed, so a later call
   * from finalize does nothing. Native memory is freed only when owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorstoolkitJNI.delete_IBeaconMeasureControllerListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof IBeaconMeasureControllerListener) {
      // Equality means the same native address, so two wrappers around one native object are
      // equal.
      return ((IBeaconMeasureControllerListener)other).swigCPtr == this.swigCPtr;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Keeps only the low 32 bits of the address, which stays consistent with equals.
    return (int)this.swigCPtr;
  }

  public void finishedUploads(boolean success) {
    indoorstoolkitJNI.IBeaconMeasureControllerListener_finishedUploads(swigCPtr, this, success);
  }

  /**
   * Ownership is cleared first, so delete just forgets the pointer and leaves the native object
   * alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    indoorstoolkitJNI.IBeaconMeasureControllerListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    indoorstoolkitJNI.IBeaconMeasureControllerListener_change_ownership(this, swigCPtr, true);
  }

  public void updateBeaconList(CppVectorOfBeacons beacons) {
    indoorstoolkitJNI.IBeaconMeasureControllerListener_updateBeaconList(swigCPtr, this, CppVectorOfBeacons.getCPtr(beacons), beacons);
  }

  public IBeaconMeasureControllerListener() {
    // The link must follow this(...), because it reads swigCPtr and swigCMemOwn, which that call
    // sets.
    this(indoorstoolkitJNI.new_IBeaconMeasureControllerListener(), true);
    indoorstoolkitJNI.IBeaconMeasureControllerListener_director_connect(this, swigCPtr, this.swigCMemOwn, true);
  }

}
