/*
 * Bare native address wrapper for native calls; getCPtr returns 0 for null and releases nothing.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_std__string {
  private transient long cPtr;
  
  protected SWIGTYPE_p_std__string(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_std__string obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_std__string() {
    this.cPtr = 0;
  }
}
