/*
 * Maps three location outcomes to integer codes: each constant takes the next counter value in
 * declaration order (0, 1, 2), and swigToEnum turns a code back into its constant.
 */
package com.norlavik.locator;

public enum LocationStatus {
  LOCATION_OK,
  LOCATION_FAIL_RETRY,
  LOCATION_FAIL_PERMANENT;

  public final int swigValue() {
    return swigValue;
  }

  public static LocationStatus swigToEnum(int swigValue) {
    LocationStatus[] swigValues = LocationStatus.class.getEnumConstants();
    // Fast path for when a constant's code equals its array index; if that does not match, the
    // loop below scans all constants, and an unknown code throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LocationStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LocationStatus.class + " with value " + swigValue);
  }

  private LocationStatus() {
    // An enum constructor may not read the enum's own static fields, so the counter lives in the
    // nested SwigNext class.
    this.swigValue = SwigNext.next++;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
