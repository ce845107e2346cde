/*
 * Maps four accuracy levels to the ints that the native code uses, converting both ways.
 */
package com.norlavik.locator;

public enum LocationAccuracy {
  LOCATION_OPPORTUNISTIC,
  LOCATION_LOW,
  LOCATION_MEDIUM,
  LOCATION_HIGH;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Fast path: if the value is a valid index and the constant there carries that value, it is
   * returned directly. For example, 2 gives LOCATION_MEDIUM. Otherwise every constant is scanned,
   * and a value matched by none, such as 7, throws IllegalArgumentException.
   */
  public static LocationAccuracy swigToEnum(int swigValue) {
    LocationAccuracy[] swigValues = LocationAccuracy.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LocationAccuracy swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LocationAccuracy.class + " with value " + swigValue);
  }

  private LocationAccuracy() {
    // Constants are built in declaration order, so they receive 0, 1, 2 and 3.
    this.swigValue = SwigNext.next++;
  }

  private final int swigValue;

  // Hands out consecutive values to the constants in declaration order.
  private static class SwigNext {
    /**
     * Starts at 0 as a static int field.
     */
    private static int next;
  }
}
