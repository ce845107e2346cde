/*
 * Wraps a native routing object held by its raw address, created from an InputManager and
 * optionally a building id. It turns two Coordinate3D points into a path that comes back as an
 * owned native vector of coordinates. delete frees the native object once when this wrapper owns
 * it, and finalize calls delete as a fallback during garbage collection.
 */
package com.norlavik.locator;

public class RoutingManager {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;
  
  protected RoutingManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(RoutingManager obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  /**
   * Each call returns a fresh wrapper marked as owner, so the caller's delete or garbage
   * collection frees the path vector.
   */
  public CppVectorOfCoordinate3D calculatePath(Coordinate3D startingPoint, Coordinate3D destination) {
    return new CppVectorOfCoordinate3D(indoorslocatorJNI.RoutingManager_calculatePath(cPtr, this, Coordinate3D.getCPtr(startingPoint), startingPoint, Coordinate3D.getCPtr(destination), destination), true);
  }

  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_RoutingManager(cPtr);
      }
      cPtr = 0;
    }
  }

  @Override
  public boolean equals(Object obj)
  {
      return obj instanceof RoutingManager && ((RoutingManager)obj).cPtr == this.cPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public RoutingManager(InputManager inputManager) {
    this(indoorslocatorJNI.new_RoutingManager__SWIG_0(InputManager.getCPtr(inputManager), inputManager), true);
  }

  public RoutingManager(InputManager inputManager, long buildingId) {
    this(indoorslocatorJNI.new_RoutingManager__SWIG_1(InputManager.getCPtr(inputManager), inputManager, buildingId), true);
  }

  public int hashCode() {
    return (int) cPtr;
  }
}
