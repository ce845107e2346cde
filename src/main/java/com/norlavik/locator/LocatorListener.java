/*
 * Wraps a native locator listener whose methods forward lifecycle events to native code through
 * its handle: start and stop, each loop and filter pass, and strategy changes. The public
 * constructor creates and owns a native listener, delete frees it once and zeroes the handle, and
 * finalize calls delete. Equality and hashing go by the handle value.
 */
package com.norlavik.locator;

public class LocatorListener {
  private transient long cPtr;
  /**
   * Set from the constructor argument and cleared before the native delete, so the object is freed
   * at most once.
   */
  protected transient boolean swigCMemOwn;

  protected LocatorListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(LocatorListener obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: only the first call with a nonzero handle reaches
   * delete_LocatorListener, and then only when this wrapper owns the object.
   */
  public synchronized void delete() {
    if (cPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_LocatorListener(cPtr);
      }

      cPtr = 0;
    }
  }


  @Override
  public boolean equals(Object obj) {
    return (obj instanceof LocatorListener) && (cPtr == ((LocatorListener)obj).cPtr);
  }
  /**
   * Filter, state and signal type travel only as raw handles from getCPtr, without their Java
   * objects, unlike onStrategyChange, which also passes the strategy object.
   */
  public void onFilterFinished(SWIGTYPE_p_indoors__IFilter filter, SWIGTYPE_p_indoors__StateImpl state, SWIGTYPE_p_indoors__SignalType type) {
    indoorslocatorJNI.LocatorListener_onFilterFinished(cPtr, this, SWIGTYPE_p_indoors__IFilter.getCPtr(filter), SWIGTYPE_p_indoors__StateImpl.getCPtr(state), SWIGTYPE_p_indoors__SignalType.getCPtr(type));
  }

  public void onFilterStart(SWIGTYPE_p_indoors__IFilter filter, SWIGTYPE_p_indoors__StateImpl state) {
    indoorslocatorJNI.LocatorListener_onFilterStart(cPtr, this, SWIGTYPE_p_indoors__IFilter.getCPtr(filter), SWIGTYPE_p_indoors__StateImpl.getCPtr(state));
  }

  public void onLoopFinished(SWIGTYPE_p_indoors__StateImpl state, SWIGTYPE_p_indoors__SignalType type) {
    indoorslocatorJNI.LocatorListener_onLoopFinished(cPtr, this, SWIGTYPE_p_indoors__StateImpl.getCPtr(state), SWIGTYPE_p_indoors__SignalType.getCPtr(type));
  }

  public void onLoopStart(SWIGTYPE_p_indoors__StateImpl state) {
    indoorslocatorJNI.LocatorListener_onLoopStart(cPtr, this, SWIGTYPE_p_indoors__StateImpl.getCPtr(state));
  }

  public void onStarted() {
    indoorslocatorJNI.LocatorListener_onStarted(cPtr, this);
  }

  public void onStopped() {
    indoorslocatorJNI.LocatorListener_onStopped(cPtr, this);
  }

  public void onStrategyChange(ILocatorStrategy strategy) {
    indoorslocatorJNI.LocatorListener_onStrategyChange(cPtr, this, ILocatorStrategy.getCPtr(strategy), strategy);
  }

  public LocatorListener() {
    // Marks the new native listener as owned, so delete or finalize frees it.
    this(indoorslocatorJNI.new_LocatorListener(), true);
  }

  @Override
  public int hashCode() {
    // Uses the low 32 bits of the handle, matching equals, which compares whole handles.
    return (int)cPtr;
  }
}
