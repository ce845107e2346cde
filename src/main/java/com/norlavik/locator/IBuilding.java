/*
 * Wraps a native building record, reading and writing its name, description, latitude and
 * longitude origin, rotation and database id through native calls. getUid returns the building's
 * uid, and isNoIPSBuilding returns a flag from native code. It extends INativeObject: the base
 * receives the address converted by IBuilding_SWIGUpcast, while this class keeps the raw address
 * in its own swigCPtr. delete releases this level first and then runs super.delete, and the two
 * levels share the inherited swigCMemOwn flag.
 */
package com.norlavik.locator;

public class IBuilding extends INativeObject {
  private transient long swigCPtr;

  protected IBuilding(long cPtr, boolean cMemoryOwn) {
    // The base gets the upcast address and the same ownership flag. swigCMemOwn is not declared
    // here but inherited.
    super(indoorslocatorJNI.IBuilding_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IBuilding obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Because the shared swigCMemOwn is cleared here before super.delete runs, the base sees the
   * object as no longer owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_IBuilding(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof IBuilding) {
      // Compares the IBuilding-level address, not the upcast one held by the base.
      return ((IBuilding)other).swigCPtr == this.swigCPtr;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (int)this.swigCPtr;
  }

  public String getName() {
    return indoorslocatorJNI.IBuilding_getName(swigCPtr, this);
  }

  public void setName(String name) {
    indoorslocatorJNI.IBuilding_setName(swigCPtr, this, name);
  }

  public String getDescription() {
    return indoorslocatorJNI.IBuilding_getDescription(swigCPtr, this);
  }

  public void setDescription(String description) {
    indoorslocatorJNI.IBuilding_setDescription(swigCPtr, this, description);
  }

  public double getLatOrigin() {
    return indoorslocatorJNI.IBuilding_getLatOrigin(swigCPtr, this);
  }

  public void setLatOrigin(double latOrigin) {
    indoorslocatorJNI.IBuilding_setLatOrigin(swigCPtr, this, latOrigin);
  }

  public double getLonOrigin() {
    return indoorslocatorJNI.IBuilding_getLonOrigin(swigCPtr, this);
  }

  public void setLonOrigin(double lonOrigin) {
    indoorslocatorJNI.IBuilding_setLonOrigin(swigCPtr, this, lonOrigin);
  }

  public float getRotation() {
    return indoorslocatorJNI.IBuilding_getRotation(swigCPtr, this);
  }

  public void setRotation(float rotation) {
    indoorslocatorJNI.IBuilding_setRotation(swigCPtr, this, rotation);
  }

  public BuildingUid getUid() {
    // The new BuildingUid owns the native value it wraps, so it is freed with that wrapper,
    // independent of this building.
    return new BuildingUid(indoorslocatorJNI.IBuilding_getUid(swigCPtr, this), true);
  }

  public long getDBId() {
    return indoorslocatorJNI.IBuilding_getDBId(swigCPtr, this);
  }

  public void setDBId(long dbid) {
    indoorslocatorJNI.IBuilding_setDBId(swigCPtr, this, dbid);
  }

  public boolean isNoIPSBuilding() {
    return indoorslocatorJNI.IBuilding_isNoIPSBuilding(swigCPtr, this);
  }

}
