package com.norlavik.locator;

/**
 * Type for radio functions.
 */
public enum RadioType {
  RADIO_WIFI(0),     //!< indicates a Wi-Fi specific setting.
  RADIO_BLUETOOTH_LE(4),	 //!< reserved.
  RADIO_IBEACON(5),	//!< indicates a radio source that includes might contain an "iBeacon".
  RADIO_UNDEFINED(6); 	    //!< undefined type.

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Values are sparse, so the index check succeeds only for RADIO_WIFI. For example, 4 is not
   * below length 4 and is found by scanning, while 1 throws.
   */
  public static RadioType swigToEnum(int swigValue) {
    RadioType[] swigValues = RadioType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RadioType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RadioType.class + " with value " + swigValue);
  }

  private RadioType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
