/*
 * Gives each request method an explicit native number from 0 to 4, matching declaration order.
 * swigToEnum converts a native int back, for example 3 to HTTP_POST, and throws
 * IllegalArgumentException for any value outside that range.
 */
package com.norlavik.locator;

public enum HttpMethod {
  HTTP_NO_METHOD(0),
  HTTP_GET(1),
  HTTP_HEAD(2),
  HTTP_POST(3),
  HTTP_PUT(4);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Because every number equals its position, the direct index check succeeds for all valid input.
   */
  public static HttpMethod swigToEnum(int swigValue) {
    HttpMethod[] swigValues = HttpMethod.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (HttpMethod swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + HttpMethod.class + " with value " + swigValue);
  }

  private HttpMethod(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
