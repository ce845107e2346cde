/*
 * Wraps a native distance value behind a raw address. Static factories and public constructors
 * allocate a native object that the wrapper owns, getters and setters pass that address to
 * indoorslocatorJNI, and delete or finalization frees it once. Equality comes in two forms:
 * equals(Distance) compares the values on the native side, and equals(Object) compares the
 * addresses.
 */
package com.norlavik.locator;

public class Distance {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete frees the native object; a wrapper built with false only
   * drops its address.
   */
  protected Distance(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(Distance obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: the first call frees an owned object and zeroes the address, and
   * later calls find 0 and do nothing. Ownership is cleared before the native delete. After this,
   * every method passes address 0 to the native side.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_Distance(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public static Distance inKilometers(double km) {
    return new Distance(indoorslocatorJNI.Distance_inKilometers(km), true);
  }

  public static Distance inMeters(double m) {
    return new Distance(indoorslocatorJNI.Distance_inMeters(m), true);
  }

  public static Distance inMillimeters(double mm) {
    return new Distance(indoorslocatorJNI.Distance_inMillimeters(mm), true);
  }

  public static Distance nan() {
    return new Distance(indoorslocatorJNI.Distance_nan(), true);
  }

  public static Distance zero() {
    return new Distance(indoorslocatorJNI.Distance_zero(), true);
  }

  public double get(DistanceUnit unit) {
    return indoorslocatorJNI.Distance_get(nativePtr, this, unit.swigValue());
  }

  public boolean isNan() {
    return indoorslocatorJNI.Distance_isNan(nativePtr, this);
  }

  public boolean isZero() {
    return indoorslocatorJNI.Distance_isZero(nativePtr, this);
  }

  public double km() {
    return indoorslocatorJNI.Distance_km(nativePtr, this);
  }

  public double m() {
    return indoorslocatorJNI.Distance_m(nativePtr, this);
  }

  public double mm() {
    return indoorslocatorJNI.Distance_mm(nativePtr, this);
  }

  public void set(double value, DistanceUnit unit) {
    indoorslocatorJNI.Distance_set(nativePtr, this, value, unit.swigValue());
  }

  public void setKilometers(double km) {
    indoorslocatorJNI.Distance_setKilometers(nativePtr, this, km);
  }

  public void setMeters(double m) {
    indoorslocatorJNI.Distance_setMeters(nativePtr, this, m);
  }

  public void setMillimeters(double mm) {
    indoorslocatorJNI.Distance_setMillimeters(nativePtr, this, mm);
  }

  public Distance() {
    this(indoorslocatorJNI.new_Distance__SWIG_0(), true);
  }

  public Distance(double value, DistanceUnit unit) {
    this(indoorslocatorJNI.new_Distance__SWIG_1(value, unit.swigValue()), true);
  }

  /**
   * Chosen at compile time when the argument's static type is Distance. The comparison runs
   * natively, and a null argument is sent as address 0.
   */
  public boolean equals(Distance d) {
    return indoorslocatorJNI.Distance_equals(nativePtr, this, getCPtr(d), d);
  }

  /**
   * Compares native addresses only, so two separately created distances of equal length are not
   * equal here. hashCode follows the same rule by truncating the address to int.
   */
  public boolean equals(Object other) {
    return other instanceof Distance && ((Distance)other).nativePtr == this.nativePtr;
  }

  public int hashCode() {
    return (int)nativePtr;
  }

}
