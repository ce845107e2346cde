/*
 * Mirrors a three-valued native login outcome. The counter assigns the numeric codes 0, 1 and 2 in
 * declaration order.
 */
package com.norlavik.locator;

public enum LoginResult {
  LOGIN_SUCCESS,
  LOGIN_FAILED,
  REQUEST_FAILED;

  public final int swigValue() {
    return value;
  }

  /**
   * Tries the code as an array index first and falls back to a scan. swigToEnum(2) returns
   * REQUEST_FAILED directly, while 3 or -1 throws IllegalArgumentException.
   */
  public static LoginResult swigToEnum(int swigValue) {
    LoginResult[] swigValues = LoginResult.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].value == swigValue)
      return swigValues[swigValue];
    for (LoginResult swigEnum : swigValues)
      if (swigEnum.value == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LoginResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LoginResult() {
    this.value = LoginResultCounter.nextValue++;
  }

  private final int value;
  private static class LoginResultCounter { private static int nextValue = 0; }
}
