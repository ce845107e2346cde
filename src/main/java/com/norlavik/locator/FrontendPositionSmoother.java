/*
 * Wraps a native smoother built around an IFrontendPositionReceiver sink. The constructor hands
 * the sink's address and the sink object to the native side, and every other method passes this
 * wrapper's address and its arguments to indoorslocatorJNI. Position getters return new owning
 * Coordinate2D wrappers, and delete or finalization frees the native smoother once.
 */
package com.norlavik.locator;

public class FrontendPositionSmoother {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected FrontendPositionSmoother(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(FrontendPositionSmoother obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Repeatable: only the first call on an owning wrapper frees native memory, and the address is 0
   * for any later method call.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_FrontendPositionSmoother(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * Overload for a single target; a null aim is sent as address 0. duration is an int and
   * maxDistance a double, both passed unchanged.
   */
  public void animTo(Coordinate2D aim, int duration, double maxDistance) {
    indoorslocatorJNI.FrontendPositionSmoother_animTo__SWIG_0(nativePtr, this, Coordinate2D.getCPtr(aim), aim, duration, maxDistance);
  }

  /**
   * Same as the single-target form, but takes a native vector of coordinates.
   */
  public void animTo(CppVectorOfCoordinate2D coordinates, int duration, double maxDistance) {
    indoorslocatorJNI.FrontendPositionSmoother_animTo__SWIG_1(nativePtr, this, CppVectorOfCoordinate2D.getCPtr(coordinates), coordinates, duration, maxDistance);
  }

  /**
   * The result owns its native memory, so each call yields a separate wrapper to delete or leave
   * to finalization.
   */
  public Coordinate2D getAimPosition() {
    return new Coordinate2D(indoorslocatorJNI.FrontendPositionSmoother_getAimPosition(nativePtr, this), true);
  }

  public float getCurrentAccuracy() {
    return indoorslocatorJNI.FrontendPositionSmoother_getCurrentAccuracy(nativePtr, this);
  }

  public Coordinate2D getCurrentPosition() {
    return new Coordinate2D(indoorslocatorJNI.FrontendPositionSmoother_getCurrentPosition(nativePtr, this), true);
  }

  /**
   * Takes a Distance object rather than a number; a null threshold becomes address 0.
   */
  public void setJumpThreshold(Distance threshold) {
    indoorslocatorJNI.FrontendPositionSmoother_setJumpThreshold(nativePtr, this, Distance.getCPtr(threshold), threshold);
  }

  public void setTo(Coordinate2D to, int accuracy, double speed) {
    indoorslocatorJNI.FrontendPositionSmoother_setTo(nativePtr, this, Coordinate2D.getCPtr(to), to, accuracy, speed);
  }

  public void stop() {
    indoorslocatorJNI.FrontendPositionSmoother_stop(nativePtr, this);
  }

  public FrontendPositionSmoother(IFrontendPositionReceiver in_sink) {
    this(indoorslocatorJNI.new_FrontendPositionSmoother(IFrontendPositionReceiver.getCPtr(in_sink), in_sink), true);
  }

  public boolean equals(Object other) {
    return other instanceof FrontendPositionSmoother && ((FrontendPositionSmoother)other).nativePtr == this.nativePtr;
  }

  public int hashCode() {
    return (int)nativePtr;
  }

}
