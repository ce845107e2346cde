/*
 * Opaque holder of a native address, passed only between native calls; getCPtr turns null into 0,
 * and nothing here frees the memory.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_indoors__BuildingManager {
  private transient long cPtr;
  
  protected SWIGTYPE_p_indoors__BuildingManager(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_indoors__BuildingManager obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_indoors__BuildingManager() {
    this.cPtr = 0;
  }
}
