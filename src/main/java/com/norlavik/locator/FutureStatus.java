package com.norlavik.locator;

/**
 * Deferred is 0, Ready 1 and Timeout 2, in declaration order. Reordering changes the values
 * exchanged with native code.
 */
public enum FutureStatus {
  Deferred,
  Ready,
  Timeout;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Unknown numbers throw IllegalArgumentException rather than returning null.
   */
  public static FutureStatus swigToEnum(int swigValue) {
    FutureStatus[] swigValues = FutureStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (FutureStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + FutureStatus.class + " with value " + swigValue);
  }

  private FutureStatus() {
    this.swigValue = SwigNext.next++;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
