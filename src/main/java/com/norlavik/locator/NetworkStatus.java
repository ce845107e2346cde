/*
 * Mirrors the native network result codes. The counter numbers them 0 to 4 in declaration order,
 * so NETWORK_OK is 0 and NETWORK_RESPONSE_FAIL is 4.
 */
package com.norlavik.locator;

public enum NetworkStatus {
  NETWORK_OK,
  NETWORK_NO_CONNECTION,
  NETWORK_REQUEST_FAIL,
  NETWORK_REQUEST_CANCELED,
  NETWORK_RESPONSE_FAIL;

  public final int swigValue() {
    return value;
  }

  /**
   * Because each code equals its ordinal, the index fast path always hits for 0 to 4. Any other
   * code falls through the scan and throws IllegalArgumentException.
   */
  public static NetworkStatus swigToEnum(int swigValue) {
    NetworkStatus[] swigValues = NetworkStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].value == swigValue)
      return swigValues[swigValue];
    for (NetworkStatus swigEnum : swigValues)
      if (swigEnum.value == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + NetworkStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private NetworkStatus() {
    this.value = NetworkStatusCounter.nextValue++;
  }

  private final int value;
  private static class NetworkStatusCounter { private static int nextValue = 0; }
}
