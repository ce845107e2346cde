package com.norlavik.locator;

/**
 * Status/error codes for Radio methods.
 */
public enum RadioStatus {
  RADIO_OK,	                   //!< (Soft) success status
  RADIO_FAIL_NOT_INITIALIZED,	 //!< Implementation is not initialized (is transient)
  RADIO_FAIL_NO_SUCH_RADIO,	   //!< No such radio (permanent error)
  RADIO_FAIL_ILLEGAL_PARAMETER,//!< No such radio parameter (permanent error)
  RADIO_FAIL_PERMANENT;	       //!< Catch-all error (permanent error)

  public final int swigValue() {
    return swigValue;
  }

  public static RadioStatus swigToEnum(int swigValue) {
    RadioStatus[] swigValues = RadioStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RadioStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RadioStatus.class + " with value " + swigValue);
  }

  /**
   * Codes follow declaration order, from RADIO_OK=0 through RADIO_FAIL_PERMANENT=4. A new constant
   * keeps the existing codes only if it is added at the end.
   */
  private RadioStatus() {
    this.swigValue = SwigNext.next++;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
