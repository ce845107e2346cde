/*
 * Maps each accuracy level to the integer exchanged with native code and converts such integers
 * back, throwing IllegalArgumentException when no constant has that value.
 */
package com.norlavik.locator;

public enum SensorAccuracy {
  HIGH(3),
  MEDIUM(2),
  LOW(1),
  UNRELIABLE(0),
  UNKNOWN(-1);

  public final int swigValue() {
    return swigValue;
  }

  public static SensorAccuracy swigToEnum(int swigValue) {
    SensorAccuracy[] swigValues = SensorAccuracy.class.getEnumConstants();
    // Values here do not match positions, so lookups fall through to the scan: 0 finds HIGH(3) at
    // index 0, fails the check, and the loop returns UNRELIABLE; -1 skips the index test.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SensorAccuracy swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SensorAccuracy.class + " with value " + swigValue);
  }

  private SensorAccuracy(int swigValue) {
    this.swigValue = swigValue;
    AccuracyCounter.nextValue = swigValue+1;
  }

  private final int swigValue;

  private static class AccuracyCounter {
    private static int nextValue=0;
  }
}
