/*
 * Callback base for context changes, reported through update with a ContextType and two flags. The
 * public constructor creates a native listener and links it back to this instance, so a subclass
 * overriding update receives calls from native code. The ownership methods and delete decide
 * whether Java frees the native listener.
 */
package com.norlavik.locator;

public class IContextListener {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IContextListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IContextListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_IContextListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof IContextListener) {
      return ((IContextListener)other).swigCPtr == this.swigCPtr;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (int)this.swigCPtr;
  }

  /**
   * Ownership is cleared first, so delete only forgets the pointer.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    indoorslocatorJNI.IContextListener_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    indoorslocatorJNI.IContextListener_change_ownership(this, swigCPtr, true);
  }

  public void update(ContextType type, boolean valueUpdated, boolean valueAvailable) {
    // The ContextType crosses as its int code; a null type throws NullPointerException first.
    // valueUpdated and valueAvailable are passed as two independent flags.
    indoorslocatorJNI.IContextListener_update(swigCPtr, this, type.swigValue(), valueUpdated, valueAvailable);
  }

  public IContextListener() {
    this(indoorslocatorJNI.new_IContextListener(), true);
    // Runs after this(...) so that swigCPtr and the ownership flag are already set.
    indoorslocatorJNI.IContextListener_director_connect(this, swigCPtr, this.swigCMemOwn, true);
  }

}
