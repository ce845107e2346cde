/*
 * Forwards profiling calls to a native profiler held by handle. Elapsed readings come back as new
 * owning Time objects. Each print method has one overload with a message and one without, and the
 * two reach different native entry points. Four constructors cover the combinations of an optional
 * minimum printable delta Time and an optional message.
 */
package com.norlavik.locator;

public class TimeProfiler {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected TimeProfiler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(TimeProfiler obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_TimeProfiler(cPtr);
      }
      cPtr = 0;
    }
  }
  public boolean equals(Object other) { return other instanceof TimeProfiler && ((TimeProfiler) other).cPtr == cPtr; }
  public int hashCode() { return (int) cPtr; }

  @Override protected void finalize() {
    delete();
  }

  /**
   * Each call wraps a new owning Time, so frequent polling allocates one native value per reading.
   */
  public Time getLapTime() {
    return new Time(indoorslocatorJNI.TimeProfiler_getLapTime(cPtr, this), true);
  }

  public Time getTimeFromStart() {
    return new Time(indoorslocatorJNI.TimeProfiler_getTimeFromStart(cPtr, this), true);
  }

  public void printAndRestartLapTime(String message) {
    indoorslocatorJNI.TimeProfiler_printAndRestartLapTime__SWIG_0(cPtr, this, message);
  }

  public void printTimeFromStart(String message) {
    indoorslocatorJNI.TimeProfiler_printTimeFromStart__SWIG_0(cPtr, this, message);
  }

  public void resetMinPrintableDeltaTime() {
    indoorslocatorJNI.TimeProfiler_resetMinPrintableDeltaTime(cPtr, this);
  }

  /**
   * Passes the Time's handle, or 0 for null, along with the object so it stays reachable while the
   * native call runs.
   */
  public void setMinPrintableDeltaTime(Time minPrintableTime) {
    indoorslocatorJNI.TimeProfiler_setMinPrintableDeltaTime(cPtr, this, Time.getCPtr(minPrintableTime), minPrintableTime);
  }

  public TimeProfiler(String message) {
    this(indoorslocatorJNI.new_TimeProfiler__SWIG_0(message), true);
  }

  public void printAndRestartLapTime() {
    indoorslocatorJNI.TimeProfiler_printAndRestartLapTime__SWIG_1(cPtr, this);
  }

  public void printTimeFromStart() {
    indoorslocatorJNI.TimeProfiler_printTimeFromStart__SWIG_1(cPtr, this);
  }

  public TimeProfiler() {
    this(indoorslocatorJNI.new_TimeProfiler__SWIG_1(), true);
  }

  /**
   * The delta Time's handle and the message both go to native code; a null delta is sent as handle
   * 0.
   */
  public TimeProfiler(Time minPrintableDeltaTime, String message) {
    this(indoorslocatorJNI.new_TimeProfiler__SWIG_2(Time.getCPtr(minPrintableDeltaTime), minPrintableDeltaTime, message), true);
  }

  public TimeProfiler(Time minPrintableDeltaTime) {
    this(indoorslocatorJNI.new_TimeProfiler__SWIG_3(Time.getCPtr(minPrintableDeltaTime), minPrintableDeltaTime), true);
  }

}
