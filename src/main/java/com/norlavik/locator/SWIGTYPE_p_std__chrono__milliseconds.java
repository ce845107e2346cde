/*
 * Keeps a native address for passing into native calls; getCPtr returns 0 for null, and this class
 * never deletes anything.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_std__chrono__milliseconds {
  private transient long cPtr;
  
  protected SWIGTYPE_p_std__chrono__milliseconds(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_std__chrono__milliseconds obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_std__chrono__milliseconds() {
    this.cPtr = 0;
  }
}
