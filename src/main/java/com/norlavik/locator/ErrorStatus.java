/*
 * Lists native status codes numbered in declaration order from 0, so OK is 0 and FAIL_UNKNOWN is
 * 9. swigToEnum turns a native int back into a constant, for example 3 gives FAIL_NO_SUCH_TYPE,
 * and throws IllegalArgumentException outside 0 to 9.
 */
package com.norlavik.locator;

public enum ErrorStatus {
  OK,
  FAIL_RETRY,
  FAIL_PARAMETERS,
  FAIL_NO_SUCH_TYPE,
  FAIL_NO_AUTH,
  FAIL_NO_CONNECTION,
  FAIL_NOT_IN_CACHE,
  FAIL_PERMANENT,
  FAIL_NOT_INITIALIZED,
  FAIL_UNKNOWN;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The index lookup hits whenever numbers match positions, which holds for every constant here;
   * the scan is the fallback.
   */
  public static ErrorStatus swigToEnum(int swigValue) {
    ErrorStatus[] swigValues = ErrorStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ErrorStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ErrorStatus.class + " with value " + swigValue);
  }

  private ErrorStatus() {
    this.swigValue = SwigNext.next++;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
