/*
 * Wraps a native zone object as an INativeObject. It carries a database id, name, description,
 * floor database id, floor level and a speed value. Every getter and setter calls
 * indoorslocatorJNI with this class's own address, so values exist only natively and a set is
 * returned by the next get. The constructor gives the base class the upcast address while keeping
 * the original one, and delete releases the zone before calling super.delete().
 */
package com.norlavik.locator;

/**
 * Defines an interface for a Zone. Contains information about the particular zone.
 * 
 */
public class IZone extends INativeObject {
  private transient long swigCPtr;

  protected IZone(long cPtr, boolean cMemoryOwn) {
    // Two addresses are kept because the base and derived native views can differ.
    super(indoorslocatorJNI.IZone_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IZone obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears the inherited ownership flag before the native free, so a second call frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_IZone(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Compares this class's own native address.
   */
  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof IZone)
      equal = ((IZone)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  protected void finalize() {
    delete();
  }

  public long getDBId() {
    return indoorslocatorJNI.IZone_getDBId(swigCPtr, this);
  }

  public String getDescription() {
    return indoorslocatorJNI.IZone_getDescription(swigCPtr, this);
  }

  public long getFloorDBId() {
    return indoorslocatorJNI.IZone_getFloorDBId(swigCPtr, this);
  }

  public int getFloorLevel() {
    return indoorslocatorJNI.IZone_getFloorLevel(swigCPtr, this);
  }

  public String getName() {
    return indoorslocatorJNI.IZone_getName(swigCPtr, this);
  }

  public double getSpeed() {
    return indoorslocatorJNI.IZone_getSpeed(swigCPtr, this);
  }

  public void setDBId(long value) {
    indoorslocatorJNI.IZone_setDBId(swigCPtr, this, value);
  }

  /**
   * The Java String is passed straight to the native setter; a later getDescription reads it back
   * from there.
   */
  public void setDescription(String newVal) {
    indoorslocatorJNI.IZone_setDescription(swigCPtr, this, newVal);
  }

  public void setFloorDBId(long value) {
    indoorslocatorJNI.IZone_setFloorDBId(swigCPtr, this, value);
  }

  public void setFloorLevel(int value) {
    indoorslocatorJNI.IZone_setFloorLevel(swigCPtr, this, value);
  }

  public void setName(String newVal) {
    indoorslocatorJNI.IZone_setName(swigCPtr, this, newVal);
  }

  public void setSpeed(double value) {
    indoorslocatorJNI.IZone_setSpeed(swigCPtr, this, value);
  }

  /**
   * Low 32 bits of the native address.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
