/*
 * Maps three location-selector settings to the integer codes 0, 1 and 2 used by the native
 * library, and back again. swigValue() gives a constant's code, and swigToEnum turns a code into
 * its constant.
 */
package com.norlavik.locator;

public enum ParamsLocationSelector {
  PARAMS_KNN_ONLY(0),
  PARAMS_GPS_FALLBACK(1),
  PARAMS_WITCHA(2);

  public final int swigValue() {
    return swigValue;
  }

  public static ParamsLocationSelector swigToEnum(int swigValue) {
    ParamsLocationSelector[] swigValues = ParamsLocationSelector.class.getEnumConstants();
    // Each code equals the constant's position, so a valid code is found by direct index. A code
    // such as 7 fails the index check, is not found by the scan, and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ParamsLocationSelector swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ParamsLocationSelector.class + " with value " + swigValue);
  }

  private ParamsLocationSelector(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
