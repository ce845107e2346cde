/*
 * Numbers the statuses 0 to 3 in declaration order and converts native integers back, so
 * reordering or inserting constants changes the values native code sees.
 */
package com.norlavik.locator;

public enum SensorStatus {
  SENSOR_OK,
  SENSOR_FAIL_NO_SUCH_TYPE,
  SENSOR_FAIL_RETRY,
  SENSOR_FAIL_PERMANENT;

  public final int swigValue() {
    return swigValue;
  }

  public static SensorStatus swigToEnum(int swigValue) {
    SensorStatus[] swigValues = SensorStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SensorStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SensorStatus.class + " with value " + swigValue);
  }

  private SensorStatus() {
    this.swigValue = SwigNext.next++;
  }

  private final int swigValue;

  /**
   * The nested holder lets enum constructors read the counter, which they could not do with the
   * enum's own static field; starting at 0 makes SENSOR_OK 0.
   */
  private static class SwigNext {
    private static int next=0;
  }
}
