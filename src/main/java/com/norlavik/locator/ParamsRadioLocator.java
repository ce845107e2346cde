/*
 * Maps two radio-locator settings to the native codes 0 and 1, and back again, through swigValue()
 * and swigToEnum.
 */
package com.norlavik.locator;

public enum ParamsRadioLocator {
  PARAMS_FOOTRULE(0),
  PARAMS_FLIP(1);

  public final int swigValue() {
    return swigValue;
  }

  public static ParamsRadioLocator swigToEnum(int swigValue) {
    ParamsRadioLocator[] swigValues = ParamsRadioLocator.class.getEnumConstants();
    // Both codes equal their ordinals, so they are found by direct index. A code such as 2 or -1
    // skips that lookup, is not found by the scan, and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ParamsRadioLocator swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ParamsRadioLocator.class + " with value " + swigValue);
  }

  private ParamsRadioLocator(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
