/*
 * Opaque native address returned by SQLiteDataProvider.fetchNetwork; it can only be passed to
 * native calls, and getCPtr maps null to 0.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_std__vectorT_indoors__INetwork_p_t {
  private transient long cPtr;
  
  protected SWIGTYPE_p_std__vectorT_indoors__INetwork_p_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_std__vectorT_indoors__INetwork_p_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_std__vectorT_indoors__INetwork_p_t() {
    this.cPtr = 0;
  }
}
