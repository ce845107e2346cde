/*
 * Wraps a native duration behind a handle, so callers can build it from a count in one unit, read
 * it back in another and test its sign. Static factories such as inSeconds or zero each return a
 * new owning Time, while the setters change the native value in place. Unit conversion happens in
 * native code; this side only forwards the handle, and a TimeUnit's int value selects the input
 * unit.
 */
package com.norlavik.locator;

public class Time {
  private transient long cPtr;
  protected transient boolean swigCMemOwn;

  protected Time(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(Time obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public static Time inMilliseconds(long ms) {
    return new Time(indoorslocatorJNI.Time_inMilliseconds(ms), true);
  }

  /**
   * The double and _i variants differ in argument type: the double form accepts fractional counts
   * such as 1.5 minutes, and the long form takes whole counts.
   */
  public static Time inMinutes(double minutes) {
    return new Time(indoorslocatorJNI.Time_inMinutes(minutes), true);
  }

  public static Time inMinutes_i(long minutes) {
    return new Time(indoorslocatorJNI.Time_inMinutes_i(minutes), true);
  }

  public static Time inNanoseconds(long nanoseconds) {
    return new Time(indoorslocatorJNI.Time_inNanoseconds(nanoseconds), true);
  }

  public static Time inSeconds(double seconds) {
    return new Time(indoorslocatorJNI.Time_inSeconds(seconds), true);
  }

  public static Time inSeconds_i(long seconds) {
    return new Time(indoorslocatorJNI.Time_inSeconds_i(seconds), true);
  }

  /**
   * max, min, nan and zero each allocate a fresh owning native value on every call, which delete
   * or finalize later frees.
   */
  public static Time max() {
    return new Time(indoorslocatorJNI.Time_max(), true);
  }

  public static Time min() {
    return new Time(indoorslocatorJNI.Time_min(), true);
  }

  public static Time nan() {
    return new Time(indoorslocatorJNI.Time_nan(), true);
  }

  public static Time zero() {
    return new Time(indoorslocatorJNI.Time_zero(), true);
  }

  /**
   * The chrono wrapper is marked as owning, so the caller is responsible for the native value it
   * wraps.
   */
  public SWIGTYPE_p_std__chrono__milliseconds chronoMs() {
    return new SWIGTYPE_p_std__chrono__milliseconds(indoorslocatorJNI.Time_chronoMs(cPtr, this), true);
  }

  public SWIGTYPE_p_std__chrono__seconds chronoS() {
    return new SWIGTYPE_p_std__chrono__seconds(indoorslocatorJNI.Time_chronoS(cPtr, this), true);
  }

  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_Time(cPtr);
      }
      cPtr = 0;
    }
  }
  public boolean equals(Object other) { return other instanceof Time && ((Time) other).cPtr == cPtr; }
  public int hashCode() { return (int) cPtr; }

  @Override protected void finalize() {
    delete();
  }

  public boolean isNegative() {
    return indoorslocatorJNI.Time_isNegative(cPtr, this);
  }

  public boolean isPositive() {
    return indoorslocatorJNI.Time_isPositive(cPtr, this);
  }

  public boolean isZero() {
    return indoorslocatorJNI.Time_isZero(cPtr, this);
  }

  public double minutes() {
    return indoorslocatorJNI.Time_minutes(cPtr, this);
  }

  public long ms() {
    return indoorslocatorJNI.Time_ms(cPtr, this);
  }

  public long ns() {
    return indoorslocatorJNI.Time_ns(cPtr, this);
  }

  public double s() {
    return indoorslocatorJNI.Time_s(cPtr, this);
  }

  /**
   * Setters change this object's native value in place rather than returning a new Time.
   */
  public void setMilliseconds(long milliseconds) {
    indoorslocatorJNI.Time_setMilliseconds(cPtr, this, milliseconds);
  }

  public void setMinutes(double minutes) {
    indoorslocatorJNI.Time_setMinutes(cPtr, this, minutes);
  }

  public void setNanoseconds(long nanoseconds) {
    indoorslocatorJNI.Time_setNanoseconds(cPtr, this, nanoseconds);
  }

  public void setSeconds(double seconds) {
    indoorslocatorJNI.Time_setSeconds(cPtr, this, seconds);
  }

  public void setZero() {
    indoorslocatorJNI.Time_setZero(cPtr, this);
  }

  public Time() {
    this(indoorslocatorJNI.new_Time__SWIG_0(), true);
  }

  /**
   * Java picks the constructor by argument type: new Time(5, TimeUnit.s) chooses the long form,
   * and 5.0 chooses this double form.
   */
  public Time(double time, TimeUnit fromTimeUnit) {
    this(indoorslocatorJNI.new_Time__SWIG_1(time, fromTimeUnit.swigValue()), true);
  }

  /**
   * This overload asks native code to compare values, while equals(Object) compares only native
   * addresses. Java chooses between them by the static argument type, so a Time held in an Object
   * variable gets address comparison, and hashCode matches only that address comparison.
   */
  public boolean equals(Time other) {
    return indoorslocatorJNI.Time_equals(cPtr, this, getCPtr(other), other);
  }

  public Time(long time, TimeUnit fromTimeUnit) {
    this(indoorslocatorJNI.new_Time__SWIG_2(time, fromTimeUnit.swigValue()), true);
  }

}
