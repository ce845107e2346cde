/*
 * Maps distance units to the ints the native side expects. m is fixed at 0 and each later constant
 * takes the next number, giving mm 1 and km 2. swigToEnum converts back and throws
 * IllegalArgumentException for any other value.
 */
package com.norlavik.locator;

public enum DistanceUnit {
  m(0),
  mm,
  km;

  public final int swigValue() {
    return swigValue;
  }

  public static DistanceUnit swigToEnum(int swigValue) {
    DistanceUnit[] swigValues = DistanceUnit.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DistanceUnit swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DistanceUnit.class + " with value " + swigValue);
  }

  private DistanceUnit() {
    this.swigValue = SwigNext.next++;
  }

  private DistanceUnit(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter outside the enum, since enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
