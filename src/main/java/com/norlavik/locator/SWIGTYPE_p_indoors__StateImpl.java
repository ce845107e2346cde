/*
 * Holds a native address for use by native calls alone; getCPtr gives 0 for null, with no release
 * of memory here.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_indoors__StateImpl {
  private transient long cPtr;
  
  protected SWIGTYPE_p_indoors__StateImpl(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_indoors__StateImpl obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_indoors__StateImpl() {
    this.cPtr = 0;
  }
}
