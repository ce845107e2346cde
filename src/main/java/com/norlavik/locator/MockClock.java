/*
 * Wraps a native clock, as an IClock subclass, whose time the caller sets, speeds up, starts and
 * stops. The constructor gives IClock the upcast pointer and keeps the MockClock pointer for its
 * own native calls, and delete releases the MockClock object before handing off to IClock.
 */
package com.norlavik.locator;

/**
 * Clock for testing which operates on mocked time.
 */
public class MockClock extends IClock {
  private transient long nativePtr;

  protected MockClock(long cPtr, boolean cMemoryOwn) {
    // The base class stores the pointer converted to the IClock type while this class keeps the
    // original, so each level calls native code with the pointer type it expects.
    super(indoorslocatorJNI.MockClock_SWIGUpcast(cPtr), cMemoryOwn);
    nativePtr = cPtr;
  }

  protected static long getCPtr(MockClock obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public static String getNAME() {
    return indoorslocatorJNI.MockClock_NAME_get();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      // The inherited ownership flag is cleared before super.delete runs, so the base class no
      // longer sees the object as owned.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_MockClock(nativePtr);
      }
      nativePtr = 0;
    }
    super.delete();
  }

  public boolean equals(java.lang.Object obj) {
    boolean equal = false;
    if (obj instanceof MockClock)
      equal = (((MockClock)obj).nativePtr == this.nativePtr);
    return equal;
  }

  protected void finalize() {
    delete();
  }

  public String getClockName() {
    return indoorslocatorJNI.MockClock_getClockName(nativePtr, this);
  }

  /**
   * Each call returns a new Time wrapper that is marked as owning its native object.
   */
  public Time now() {
    return new Time(indoorslocatorJNI.MockClock_now(nativePtr, this), true);
  }

  public void setNow(Time now) {
    indoorslocatorJNI.MockClock_setNow(nativePtr, this, Time.getCPtr(now), now);
  }

  public void setSpeed(double s) {
    indoorslocatorJNI.MockClock_setSpeed(nativePtr, this, s);
  }

  public void start(double speed) {
    indoorslocatorJNI.MockClock_start__SWIG_0(nativePtr, this, speed);
  }

  public void stop() {
    indoorslocatorJNI.MockClock_stop(nativePtr, this);
  }

  public MockClock(double speed) {
    this(indoorslocatorJNI.new_MockClock__SWIG_0(speed), true);
  }

  public void start() {
    indoorslocatorJNI.MockClock_start__SWIG_1(nativePtr, this);
  }

  public MockClock() {
    this(indoorslocatorJNI.new_MockClock__SWIG_1(), true);
  }

  public int hashCode() {
    return (int)nativePtr;
  }

}
