/*
 * Stores a native address without Java accessors, so it is only passed back to native calls;
 * getCPtr yields 0 for null.
 */
package com.norlavik.locator;

public class SWIGTYPE_p_indoors__SensorManager {
  private transient long cPtr;
  
  protected SWIGTYPE_p_indoors__SensorManager(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }
  
  protected static long getCPtr(SWIGTYPE_p_indoors__SensorManager obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
  
  protected SWIGTYPE_p_indoors__SensorManager() {
    this.cPtr = 0;
  }
}
