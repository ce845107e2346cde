/*
 * Opaque wrapper around a native address for handing to native calls; getCPtr returns 0 for null,
 * and no free happens here.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_indoors__LocationManager {
  private transient long cPtr;
  
  protected SWIGTYPE_p_indoors__LocationManager(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_indoors__LocationManager obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_indoors__LocationManager() {
    this.cPtr = 0;
  }
}
