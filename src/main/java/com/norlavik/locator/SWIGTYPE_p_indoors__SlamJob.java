/*
 * Wraps a raw native address that Java code can only pass along; getCPtr maps null to 0 and frees
 * nothing.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_indoors__SlamJob {
  private transient long cPtr;
  
  protected SWIGTYPE_p_indoors__SlamJob(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_indoors__SlamJob obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_indoors__SlamJob() {
    this.cPtr = 0;
  }
}
