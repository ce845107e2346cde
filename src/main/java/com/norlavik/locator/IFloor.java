/*
 * Wraps a native floor record: name, description, signed level, database id, and a rectangle in
 * millimetres given by width, height and left and top origin. Like IBuilding, it extends
 * INativeObject. The base holds the address from IFloor_SWIGUpcast, while this class keeps the raw
 * address. delete releases this level before calling super.delete, and both levels share the
 * inherited swigCMemOwn flag.
 */
package com.norlavik.locator;

public class IFloor extends INativeObject {
  private transient long swigCPtr;

  protected IFloor(long cPtr, boolean cMemoryOwn) {
    // Base and subclass get the same ownership flag; only the address differs by the upcast.
    super(indoorslocatorJNI.IFloor_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IFloor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the shared swigCMemOwn here means the base sees the object as unowned when
   * super.delete runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_IFloor(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof IFloor) {
      // Compares the IFloor-level address, not the base's upcast one.
      return ((IFloor)other).swigCPtr == this.swigCPtr;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Low 32 bits of the address, matching equals.
    return (int)this.swigCPtr;
  }

  public String getName() {
    return indoorslocatorJNI.IFloor_getName(swigCPtr, this);
  }

  public void setName(String name) {
    indoorslocatorJNI.IFloor_setName(swigCPtr, this, name);
  }

  public String getDescription() {
    return indoorslocatorJNI.IFloor_getDescription(swigCPtr, this);
  }

  public void setDescription(String description) {
    indoorslocatorJNI.IFloor_setDescription(swigCPtr, this, description);
  }

  /**
   * The level is a signed int, so values below zero can be read and written.
   */
  public int getLevel() {
    return indoorslocatorJNI.IFloor_getLevel(swigCPtr, this);
  }

  public void setLevel(int level) {
    indoorslocatorJNI.IFloor_setLevel(swigCPtr, this, level);
  }

  public long getDBId() {
    return indoorslocatorJNI.IFloor_getDBId(swigCPtr, this);
  }

  public void setDBId(long dbid) {
    indoorslocatorJNI.IFloor_setDBId(swigCPtr, this, dbid);
  }

  /**
   * Millimetre sizes are ints, so the largest span is 2,147,483,647 mm, about 2,147 km.
   */
  public int getMmWidth() {
    return indoorslocatorJNI.IFloor_getMmWidth(swigCPtr, this);
  }

  public void setMmWidth(int mmWidth) {
    indoorslocatorJNI.IFloor_setMmWidth(swigCPtr, this, mmWidth);
  }

  public int getMmHeight() {
    return indoorslocatorJNI.IFloor_getMmHeight(swigCPtr, this);
  }

  public void setMmHeight(int mmHeight) {
    indoorslocatorJNI.IFloor_setMmHeight(swigCPtr, this, mmHeight);
  }

  /**
   * The origin values are ints like the sizes and may be negative.
   */
  public int getMmLeftOrigin() {
    return indoorslocatorJNI.IFloor_getMmLeftOrigin(swigCPtr, this);
  }

  public void setMmLeftOrigin(int leftOrigin) {
    indoorslocatorJNI.IFloor_setMmLeftOrigin(swigCPtr, this, leftOrigin);
  }

  public int getMmTopOrigin() {
    return indoorslocatorJNI.IFloor_getMmTopOrigin(swigCPtr, this);
  }

  public void setMmTopOrigin(int topOrigin) {
    indoorslocatorJNI.IFloor_setMmTopOrigin(swigCPtr, this, topOrigin);
  }

}
