/*
 * Lists the sensor kinds exchanged with native code, and each constant carries an int value that
 * swigToEnum maps back to a constant. Values come from a counter that is bumped as each constant
 * is built, so they run 0, 1, 2 in declaration order. Reordering or inserting a constant therefore
 * changes the value of every constant after it.
 */
package com.norlavik.locator;

public enum SensorType {
  SENSOR_ACCELERATION_VECTOR,
  SENSOR_ACCELERATION,
  SENSOR_MAGNETIC_FIELD,
  SENSOR_ORIENTATION,
  SENSOR_GYROSCOPE,
  SENSOR_LIGHT,
  SENSOR_PRESSURE,
  SENSOR_PROXIMITY,
  SENSOR_GRAVITY,
  SENSOR_LINEAR_ACCELERATION,
  SENSOR_ROTATION_QUATERNION,
  SENSOR_ROTATION_EULER,
  SENSOR_RELATIVE_HUMIDITY,
  SENSOR_AMBIENT_TEMPERATURE,
  SENSOR_MAGNETIC_FIELD_UNCALIBRATED,
  SENSOR_GAME_ROTATION_VECTOR,
  SENSOR_GYROSCOPE_UNCALIBRATED,
  SENSOR_SIGNIFICANT_MOTION,
  SENSOR_STEP_DETECTOR,
  SENSOR_STEP_COUNTER,
  SENSOR_PDR_ORIENTATION,
  SENSOR_KALMAN_HEADING_OFFSET,
  SENSOR_MOVEMENT,
  SENSOR_WALKING,
  SENSOR_SIZE_OF_ENUM,
  SENSOR_UNKNOWN;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries the value as an array index, which works here because each value equals its
   * ordinal. The linear scan is only a fallback, and a value with no match, such as -1 or 26,
   * throws IllegalArgumentException.
   */
  public static SensorType swigToEnum(int swigValue) {
    SensorType[] swigValues = SensorType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SensorType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SensorType.class + " with value " + swigValue);
  }

  private SensorType() {
    this.swigValue = SwigNext.next++;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields, which are not yet set while the constants are being built.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
