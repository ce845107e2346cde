/*
 * Wraps a native wall object as an INativeObject. Its own address and the upcast base address are
 * stored separately, the database id is read and written on the native side, and delete releases
 * the subclass object before calling the base class's delete.
 */
package com.norlavik.locator;

/**
 * Interface class to a wall
 * 
 */
public class IWall extends INativeObject {
  private transient long swigCPtr;

  protected IWall(long cPtr, boolean cMemoryOwn) {
    // The base class receives the upcast address; this class keeps the original one for its own
    // calls.
    super(indoorslocatorJNI.IWall_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IWall obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees only while owned, then always hands over to super.delete().
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_IWall(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof IWall)
      equal = ((IWall)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  protected void finalize() {
    delete();
  }

  public long getDBId() {
    return indoorslocatorJNI.IWall_getDBId(swigCPtr, this);
  }

  public void setDBId(long value) {
    indoorslocatorJNI.IWall_setDBId(swigCPtr, this, value);
  }

  /**
   * Address truncated to 32 bits, matching the address-based equals.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
