/*
 * Carries a native address that only native calls use; getCPtr gives 0 for null, and this class
 * never releases the memory.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_indoors__IFilter {
  private transient long cPtr;
  
  protected SWIGTYPE_p_indoors__IFilter(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_indoors__IFilter obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_indoors__IFilter() {
    this.cPtr = 0;
  }
}
