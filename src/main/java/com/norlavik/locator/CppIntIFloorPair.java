/*
 * Holds the native address of a pair made of an int and an IFloor, and reads or writes each half
 * through native calls that take that address. The three public constructors create the native
 * pair and own it. delete frees an owned pair once and then zeroes the address, and finalize calls
 * delete when the wrapper is collected.
 */
package com.norlavik.locator;

public class CppIntIFloorPair {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CppIntIFloorPair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CppIntIFloorPair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The owner flag is cleared before the native free and the address is zeroed after it, so repeat
   * calls, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_CppIntIFloorPair(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getFirst() {
    return indoorslocatorJNI.CppIntIFloorPair_first_get(swigCPtr, this);
  }

  public IFloor getSecond() {
    long cPtr = indoorslocatorJNI.CppIntIFloorPair_second_get(swigCPtr, this);
    // The IFloor is built without ownership, so deleting it never frees the pair's floor; a 0
    // address from native code becomes null.
    return (cPtr == 0) ? null : new IFloor(cPtr, false);
  }

  public void setFirst(int value) {
    indoorslocatorJNI.CppIntIFloorPair_first_set(swigCPtr, this, value);
  }

  public void setSecond(IFloor value) {
    indoorslocatorJNI.CppIntIFloorPair_second_set(swigCPtr, this, IFloor.getCPtr(value), value);
  }

  public CppIntIFloorPair() {
    this(indoorslocatorJNI.new_CppIntIFloorPair__SWIG_0(), true);
  }

  public CppIntIFloorPair(int first, IFloor second) {
    this(indoorslocatorJNI.new_CppIntIFloorPair__SWIG_1(first, IFloor.getCPtr(second), second), true);
  }

  public CppIntIFloorPair(CppIntIFloorPair other) {
    this(indoorslocatorJNI.new_CppIntIFloorPair__SWIG_2(getCPtr(other), other), true);
  }

  public boolean equals(Object obj) {
	    boolean equal = false;
	    if (obj instanceof CppIntIFloorPair)
	      equal = ((CppIntIFloorPair)obj).swigCPtr == this.swigCPtr;
	    return equal;
  }

  public int hashCode() {
    // Only the low 32 bits of the address survive the cast, so 0x100000010 hashes to 16.
    return (int)swigCPtr;
  }

}
