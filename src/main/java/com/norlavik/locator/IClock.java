/*
 * Wraps a native clock: now returns the current time as a Time, and getClockName returns its name.
 * Instances come only from the protected constructor. delete frees the native clock when this
 * wrapper owns it.
 */
package com.norlavik.locator;

public class IClock {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IClock(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IClock obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized; the pointer is zeroed on the first call, so finalize after an explicit delete
   * does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_IClock(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof IClock) {
      return ((IClock)other).swigCPtr == this.swigCPtr;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (int)this.swigCPtr;
  }

  public Time now() {
    // The Time owns its native value, so each call returns an independent wrapper that is freed on
    // its own.
    return new Time(indoorslocatorJNI.IClock_now(swigCPtr, this), true);
  }

  public String getClockName() {
    return indoorslocatorJNI.IClock_getClockName(swigCPtr, this);
  }

}
