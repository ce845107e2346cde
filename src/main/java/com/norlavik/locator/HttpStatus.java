/*
 * Maps the HTTP status codes exchanged with native code to Java constants, each holding its
 * numeric code. swigValue gives the code, and swigToEnum turns a code back into its constant.
 */
package com.norlavik.locator;

public enum HttpStatus {
  HTTP_STATUS_OK(200),
  HTTP_STATUS_CREATED(201),
  HTTP_STATUS_ACCEPTED(202),
  HTTP_STATUS_MOVED_PERMANENTLY(301),
  HTTP_STATUS_MOVED_TEMPORARILY(302),
  HTTP_STATUS_NOT_MODIFIED(304),
  HTTP_STATUS_BAD_REQUEST(400),
  HTTP_STATUS_UNAUTHORIZED(401),
  HTTP_STATUS_FORBIDDEN(403),
  HTTP_STATUS_NOT_FOUND(404),
  HTTP_STATUS_METHOD_NOT_ALLOWED(405),
  HTTP_STATUS_REQUEST_TIMEOUT(408),
  HTTP_STATUS_INTERNAL_SERVER_ERROR(500),
  HTTP_STATUS_NOT_IMPLEMENTED(501),
  HTTP_STATUS_BAD_GATEWAY(502),
  HTTP_STATUS_SERVICE_UNAVAILABLE(503),
  HTTP_STATUS_GATEWAY_TIMEOUT(504);

  public final int swigValue() {
    return swigValue;
  }

  public static HttpStatus swigToEnum(int swigValue) {
    HttpStatus[] swigValues = HttpStatus.class.getEnumConstants();
    // This index shortcut hits only when a constant's code equals its position. Here there are 17
    // constants with codes from 200 to 504, so it never does, and every lookup goes to the linear
    // scan below.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (HttpStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // A code with no constant, such as 418, ends here with an IllegalArgumentException.
    throw new IllegalArgumentException("No enum " + HttpStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private HttpStatus(int swigValue) {
    this.swigValue = swigValue;
    // Records one past the latest code; after all constants load it holds 505.
    SwigNext.next = swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
