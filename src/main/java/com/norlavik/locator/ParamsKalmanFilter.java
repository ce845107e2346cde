/*
 * Mirrors a native filter-selection enum with explicit codes 0 to 3.
 */
package com.norlavik.locator;

public enum ParamsKalmanFilter {
  PARAMS_NO_FILTER(0),
  PARAMS_SIMPLE_COMBINER(1),
  PARAMS_AKF(2),
  PARAMS_GKF(3);

  public final int swigValue() {
    return value;
  }

  /**
   * Codes match ordinals, so swigToEnum(3) returns PARAMS_GKF by index, and an unknown code throws
   * IllegalArgumentException.
   */
  public static ParamsKalmanFilter swigToEnum(int swigValue) {
    ParamsKalmanFilter[] swigValues = ParamsKalmanFilter.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].value == swigValue)
      return swigValues[swigValue];
    for (ParamsKalmanFilter swigEnum : swigValues)
      if (swigEnum.value == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ParamsKalmanFilter.class + " with value " + swigValue);
  }

  /**
   * Stores the explicit code and moves the counter just past it, which would number any later
   * constant declared without a value.
   */
  @SuppressWarnings("unused")
  private ParamsKalmanFilter(int swigValue) {
    this.value = swigValue;
    ParamsKalmanFilterCounter.nextValue = swigValue+1;
  }

  private final int value;
  private static class ParamsKalmanFilterCounter { private static int nextValue = 0; }
}
