/*
 * Three radio scan modes with native codes 0 to 2, assigned in declaration order and converted by
 * swigValue() and swigToEnum.
 */
package com.norlavik.locator;

public enum RadioScanType {
  RADIO_NO_SCANS,
  RADIO_ESTIMATED_SCANS,
  RADIO_PLATFORM_SCANS;

  public final int swigValue() {
    return swigValue;
  }

  public static RadioScanType swigToEnum(int swigValue) {
    RadioScanType[] swigValues = RadioScanType.class.getEnumConstants();
    // Codes equal the ordinals, so a valid code is found by direct index. A code such as 3 falls
    // through the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RadioScanType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RadioScanType.class + " with value " + swigValue);
  }

  private RadioScanType() {
    this.swigValue = SwigNext.next++;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
