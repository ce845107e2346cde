/*
 * Three radio priority levels with native codes in declaration order: OFF is 0, NORMAL 1 and HIGH
 * 2.
 */
package com.norlavik.locator;

public enum RadioPriority {
  RADIO_PRIORITY_OFF,
  RADIO_PRIORITY_NORMAL,
  RADIO_PRIORITY_HIGH;

  public final int swigValue() {
    return swigValue;
  }

  public static RadioPriority swigToEnum(int swigValue) {
    RadioPriority[] swigValues = RadioPriority.class.getEnumConstants();
    // Codes equal the ordinals, so a valid code is found by direct index. A code such as 3 falls
    // through the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RadioPriority swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RadioPriority.class + " with value " + swigValue);
  }

  private RadioPriority() {
    this.swigValue = SwigNext.next++;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
