/*
 * Java handle for a native polar coordinate. It holds a native pointer and an ownership flag, and
 * forwards each getter, setter and conversion to indoorslocatorJNI. delete() frees the native
 * object, and the finalizer also calls it.
 */
package com.norlavik.locator;

public class PolarCoordinate2D {
  /**
   * Native address. It is 0 after delete(), and getCPtr also yields 0 for a null wrapper.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PolarCoordinate2D(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PolarCoordinate2D obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      // Only an owning wrapper frees native memory. Clearing the flag and zeroing the pointer make
      // later delete() or finalize calls do nothing.
      if(swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_PolarCoordinate2D(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  @Override
  public boolean equals(Object obj) {
    // Two wrappers are equal only when they point at the same native object, not when their angle
    // and radius match.
    return (obj instanceof PolarCoordinate2D) && ((PolarCoordinate2D)obj).swigCPtr == swigCPtr;
  }
  
  @Override
  public int hashCode() {
    return (int)swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }
  
  public double getAngle() {
    return indoorslocatorJNI.PolarCoordinate2D_angle_get(swigCPtr, this);
  }

  public Distance getRadius() {
    long cPtr	  = indoorslocatorJNI.PolarCoordinate2D_radius_get(swigCPtr, this);
    // The returned Distance does not own its native object, so deleting that wrapper frees
    // nothing.
    return (cPtr == 0) ? null : new Distance(cPtr, false);
  }

  public void setAngle(double value) {
    indoorslocatorJNI.PolarCoordinate2D_angle_set(swigCPtr, this, value);
  }

  public void setRadius(Distance value) {
    indoorslocatorJNI.PolarCoordinate2D_radius_set(swigCPtr, this, 
        Distance.getCPtr(value), value);
  }

  /**
   * Writes the result into the Coordinate2D that is passed in, instead of returning a new object.
   */
  public void toCartesianCoordinate(Coordinate2D cartesian) {
    indoorslocatorJNI.PolarCoordinate2D_toCartesianCoordinate(swigCPtr, this, 
        Coordinate2D.getCPtr(cartesian), cartesian);
  }

  public PolarCoordinate2D() {
    this(indoorslocatorJNI.new_PolarCoordinate2D__SWIG_0(), true);
  }

  public PolarCoordinate2D(Distance radius, double angle) {
    this(indoorslocatorJNI.new_PolarCoordinate2D__SWIG_1(Distance.getCPtr(radius), radius, angle), true);
  }
}
