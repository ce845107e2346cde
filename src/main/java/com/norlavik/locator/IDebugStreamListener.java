/*
 * Callback base for debug output delivered as key/value string pairs through valueAdded. The
 * public constructor creates a native listener and links it back to this instance, so a subclass
 * overriding valueAdded receives each pair. swigReleaseOwnership and swigTakeOwnership decide
 * whether delete frees the native side.
 */
package com.norlavik.locator;

public class IDebugStreamListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IDebugStreamListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IDebugStreamListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native listener only when Java owns it; once swigCPtr is zero, repeat calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_IDebugStreamListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof IDebugStreamListener) {
      return ((IDebugStreamListener)other).swigCPtr == this.swigCPtr;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (int)this.swigCPtr;
  }

  /**
   * Ownership is cleared first, so delete leaves the native listener alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    indoorslocatorJNI.IDebugStreamListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    indoorslocatorJNI.IDebugStreamListener_change_ownership(this, swigCPtr, true);
  }

  public void valueAdded(String key, String value) {
    // Both strings are handed over as they are; the base version just forwards them to the native
    // implementation.
    indoorslocatorJNI.IDebugStreamListener_valueAdded(swigCPtr, this, key, value);
  }

  public IDebugStreamListener() {
    this(indoorslocatorJNI.new_IDebugStreamListener(), true);
    // Needs swigCPtr set by this(...), so it must come after it.
    indoorslocatorJNI.IDebugStreamListener_director_connect(this, swigCPtr, this.swigCMemOwn, true);
  }

}
