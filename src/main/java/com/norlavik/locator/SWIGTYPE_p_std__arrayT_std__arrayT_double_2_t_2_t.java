/*
 * Opaque holder of a native address that Java only hands back to native calls; getCPtr converts
 * null to 0, and this class has no way to free the memory.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_std__arrayT_std__arrayT_double_2_t_2_t {
  private transient long cPtr;
  
  protected SWIGTYPE_p_std__arrayT_std__arrayT_double_2_t_2_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_std__arrayT_std__arrayT_double_2_t_2_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_std__arrayT_std__arrayT_double_2_t_2_t() {
    this.cPtr = 0;
  }
}
