/*
 * Keeps a bare native address for native calls to use; getCPtr maps null to 0, and the class has
 * no delete or finalize.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_indoors__RadioManager {
  private transient long cPtr;
  
  protected SWIGTYPE_p_indoors__RadioManager(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_indoors__RadioManager obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_indoors__RadioManager() {
    this.cPtr = 0;
  }
}
