/*
 * Names four time units whose int values are 0 to 3 in declaration order, and Time constructors
 * send these values to native code to choose the input unit.
 */
package com.norlavik.locator;

public enum TimeUnit {
  ns,
  ms,
  s,
  min;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The fast path indexes by value. Anything outside 0 to 3, such as 4, misses the scan as well
   * and throws.
   */
  public static TimeUnit swigToEnum(int swigValue) {
    TimeUnit[] swigValues = TimeUnit.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TimeUnit swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TimeUnit.class + " with value " + swigValue);
  }

  private TimeUnit() {
    this.swigValue = SwigNext.next++;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
