/*
 * Stores an opaque native address used only as an argument to native calls; getCPtr maps null to
 * 0, and no delete or finalize exists here.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_std__shared_ptrT_indoors__proto__Recording_t {
  private transient long cPtr;
  
  protected SWIGTYPE_p_std__shared_ptrT_indoors__proto__Recording_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_std__shared_ptrT_indoors__proto__Recording_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_std__shared_ptrT_indoors__proto__Recording_t() {
    this.cPtr = 0;
  }
}
