/*
 * Carries an opaque native address that only native calls read; getCPtr maps null to 0, and the
 * class frees nothing.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_std__listT_indoors__Position_t {
  private transient long cPtr;
  
  protected SWIGTYPE_p_std__listT_indoors__Position_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_std__listT_indoors__Position_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_std__listT_indoors__Position_t() {
    this.cPtr = 0;
  }
}
