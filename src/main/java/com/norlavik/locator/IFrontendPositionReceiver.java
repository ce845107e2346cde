/*
 * Callback base for position output. onStart and onStop bracket a run of onUpdate calls, each
 * carrying a Coordinate2D, a floor number and an accuracy. The public constructor creates a native
 * receiver and links it back to this instance, so a subclass overriding these methods receives
 * them from native code. Ownership flags decide whether delete frees the native receiver.
 */
package com.norlavik.locator;

public class IFrontendPositionReceiver {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IFrontendPositionReceiver(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IFrontendPositionReceiver obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_IFrontendPositionReceiver(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof IFrontendPositionReceiver) {
      return ((IFrontendPositionReceiver)other).swigCPtr == this.swigCPtr;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (int)this.swigCPtr;
  }

  /**
   * Ownership is cleared before delete, so a disconnect never frees the native receiver from Java.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, delete leaves the native object alone, and native code is told it owns it.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    indoorslocatorJNI.IFrontendPositionReceiver_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    indoorslocatorJNI.IFrontendPositionReceiver_change_ownership(this, swigCPtr, true);
  }

  public void onUpdate(Coordinate2D location, int floor, int accuracy) {
    // Passes the location's native address (0 for null) plus the object; floor and accuracy cross
    // as plain ints.
    indoorslocatorJNI.IFrontendPositionReceiver_onUpdate(swigCPtr, this, Coordinate2D.getCPtr(location), location, floor, accuracy);
  }

  public void onStart() {
    indoorslocatorJNI.IFrontendPositionReceiver_onStart(swigCPtr, this);
  }

  public void onStop() {
    indoorslocatorJNI.IFrontendPositionReceiver_onStop(swigCPtr, this);
  }

  public IFrontendPositionReceiver() {
    this(indoorslocatorJNI.new_IFrontendPositionReceiver(), true);
    // Must follow this(...), which sets swigCPtr and the ownership flag.
    indoorslocatorJNI.IFrontendPositionReceiver_director_connect(this, swigCPtr, this.swigCMemOwn, true);
  }

}
