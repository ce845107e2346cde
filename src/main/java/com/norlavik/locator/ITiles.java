/*
 * Wraps a native tile-set object that is also an INativeObject. This class keeps its own address
 * in swigCPtr, while the base class receives the address converted by ITiles_SWIGUpcast. Every
 * getter and setter forwards to indoorslocatorJNI, so the values live only on the native side and
 * a set is seen by the next get. delete releases the subclass object and then hands over to the
 * base class's delete.
 */
package com.norlavik.locator;

/**
 * Represents a set of tiles (=a map)
 * 
 */
public class ITiles extends INativeObject {
  private transient long swigCPtr;

  protected ITiles(long cPtr, boolean cMemoryOwn) {
    // The base class gets the upcast address, which may differ from cPtr. Both are kept so that
    // calls for each type use the matching address.
    super(indoorslocatorJNI.ITiles_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ITiles obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees through delete_ITiles only while owned, clearing the inherited flag before calling
   * super.delete(). The zeroed swigCPtr makes a second call skip the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_ITiles(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    // Compares this class's own address, not the base-class one.
    if (obj instanceof ITiles)
      equal = ((ITiles)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  protected void finalize() {
    delete();
  }

  public int getCountHorizontalTiles() {
    return indoorslocatorJNI.ITiles_getCountHorizontalTiles(swigCPtr, this);
  }

  public int getCountVerticalTiles() {
    return indoorslocatorJNI.ITiles_getCountVerticalTiles(swigCPtr, this);
  }

  public long getDBId() {
    return indoorslocatorJNI.ITiles_getDBId(swigCPtr, this);
  }

  public int getSumPixHeight() {
    return indoorslocatorJNI.ITiles_getSumPixHeight(swigCPtr, this);
  }

  public int getSumPixWidth() {
    return indoorslocatorJNI.ITiles_getSumPixWidth(swigCPtr, this);
  }

  public int getTileSize() {
    return indoorslocatorJNI.ITiles_getTileSize(swigCPtr, this);
  }

  public void setCountHorizontalTiles(int val) {
    indoorslocatorJNI.ITiles_setCountHorizontalTiles(swigCPtr, this, val);
  }

  public void setCountVerticalTiles(int val) {
    indoorslocatorJNI.ITiles_setCountVerticalTiles(swigCPtr, this, val);
  }

  public void setDBId(long value) {
    indoorslocatorJNI.ITiles_setDBId(swigCPtr, this, value);
  }

  public void setSumPixHeight(int val) {
    indoorslocatorJNI.ITiles_setSumPixHeight(swigCPtr, this, val);
  }

  public void setSumPixWidth(int val) {
    indoorslocatorJNI.ITiles_setSumPixWidth(swigCPtr, this, val);
  }

  public void setTileSize(int val) {
    indoorslocatorJNI.ITiles_setTileSize(swigCPtr, this, val);
  }

  /**
   * Low 32 bits of the address; equal addresses hash equally.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
