/*
 * Wraps a native provider listener by handle. It has no public constructor, so instances come only
 * from the protected one around an existing pointer, with swigCMemOwn saying whether delete frees
 * it. Its calls forward a status or a location to the native object.
 */
package com.norlavik.locator;

public class ILocationProviderListener {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;
  
  protected ILocationProviderListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(ILocationProviderListener obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_ILocationProviderListener(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public void notifyLocationStatus(LocationStatus status) {
    // status is dereferenced here, so null throws NullPointerException before reaching native
    // code.
    indoorslocatorJNI.ILocationProviderListener_notifyLocationStatus(nativePtr, this, status.swigValue());
  }

  public void updateLocation(GlobalLocation location) {
    // The two updateLocation overloads map to separate native entry points, __SWIG_0 for
    // GlobalLocation and __SWIG_1 for Position, chosen by the argument's static type at compile
    // time.
    indoorslocatorJNI.ILocationProviderListener_updateLocation__SWIG_0(nativePtr, this, GlobalLocation.getCPtr(location), location);
  }

  public void updateLocation(Position position) {
    indoorslocatorJNI.ILocationProviderListener_updateLocation__SWIG_1(nativePtr, this, Position.getCPtr(position), position);
  }

  public boolean equals(Object obj){
		return (obj instanceof ILocationProviderListener) && ((ILocationProviderListener)obj).nativePtr==nativePtr;
	}

	public int hashCode(){
		return (int)nativePtr;
	}
}
