/*
 * Native address holder without Java accessors; getCPtr yields 0 for null, and memory is not
 * released from here.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_std__chrono__seconds {
  private transient long cPtr;
  
  protected SWIGTYPE_p_std__chrono__seconds(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_std__chrono__seconds obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_std__chrono__seconds() {
    this.cPtr = 0;
  }
}
