/*
 * Wraps a native hub that is built from an InputManager and lets orientation and context listeners
 * be registered and deregistered. Each listener is passed both as its native address, which is 0
 * for null, and as the Java object. The wrapper from the public constructor owns the native hub
 * and frees it on delete or finalize.
 */
package com.norlavik.locator;

/**
 * Provides orientation and context information of an InputManager to registered listeners.
 * 
 */
public class InformationHub {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected InformationHub(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InformationHub obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the native hub only while owned; the zeroed address makes later calls no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_InformationHub(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The same listener wrapper, or one with the same address, should be passed here as was
   * registered.
   */
  public void deregisterContextListener(IContextListener listener) {
    indoorslocatorJNI.InformationHub_deregisterContextListener(swigCPtr, this, IContextListener.getCPtr(listener), listener);
  }

  public void deregisterOrientationListener(IOrientationListener listener) {
    indoorslocatorJNI.InformationHub_deregisterOrientationListener(swigCPtr, this, IOrientationListener.getCPtr(listener), listener);
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof InformationHub)
      equal = ((InformationHub)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  protected void finalize() {
    delete();
  }

  public void registerContextListener(IContextListener listener) {
    indoorslocatorJNI.InformationHub_registerContextListener(swigCPtr, this, IContextListener.getCPtr(listener), listener);
  }

  public void registerOrientationListener(IOrientationListener listener) {
    indoorslocatorJNI.InformationHub_registerOrientationListener(swigCPtr, this, IOrientationListener.getCPtr(listener), listener);
  }

  /**
   * The InputManager's native address is passed along with the object, and the new hub is owned by
   * this wrapper.
   */
  public InformationHub(InputManager newIm) {
    this(indoorslocatorJNI.new_InformationHub(InputManager.getCPtr(newIm), newIm), true);
  }

  /**
   * Low 32 bits of the native address.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
