/*
 * Opaque native address returned by the network location and metadata fetches in
 * SQLiteDataProvider; it has no accessors, and getCPtr gives 0 for null.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t {
  private transient long cPtr;
  
  protected SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_std__vectorT_std__pairT_std__string_std__string_t_t() {
    this.cPtr = 0;
  }
}
