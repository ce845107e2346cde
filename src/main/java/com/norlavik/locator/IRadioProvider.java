/*
 * Java face of a native radio provider that a subclass can override. Calls forward nativePtr and
 * this to indoorslocatorJNI and turn the int result into a RadioStatus. Callers initialize it, add
 * or remove IRadioProviderListener handles, and set a priority per RadioType. The constructor
 * connects the native object to this instance, and swigCMemOwn decides whether delete frees it.
 */
package com.norlavik.locator;

public class IRadioProvider {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;
  
  protected IRadioProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IRadioProvider obj) {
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
        indoorslocatorJNI.delete_IRadioProvider(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public RadioStatus initialize() {
    // The int from native code is mapped through RadioStatus.swigToEnum, as are the listener and
    // priority calls below.
    return RadioStatus.swigToEnum(indoorslocatorJNI.IRadioProvider_initialize(nativePtr, this));
  }

  public RadioStatus addListener(IRadioProviderListener listenerPtr) {
    // A null listener is sent as handle 0; removeListener behaves the same.
    return RadioStatus.swigToEnum(indoorslocatorJNI.IRadioProvider_addListener(nativePtr, this, IRadioProviderListener.getCPtr(listenerPtr), listenerPtr));
  }

  public RadioStatus removeListener(IRadioProviderListener listenerPtr) {
    return RadioStatus.swigToEnum(indoorslocatorJNI.IRadioProvider_removeListener(nativePtr, this, IRadioProviderListener.getCPtr(listenerPtr), listenerPtr));
  }

  public RadioStatus setRadioPriority(RadioType type, RadioPriority priority) {
    // Both enums are dereferenced for swigValue, so a null type or priority throws
    // NullPointerException before the native call.
    return RadioStatus.swigToEnum(indoorslocatorJNI.IRadioProvider_setRadioPriority(nativePtr, this, type.swigValue(), priority.swigValue()));
  }

  public IRadioProvider() {
    this(indoorslocatorJNI.new_IRadioProvider(), true);
    // Runs after this(...) so that the native side receives the stored handle.
    indoorslocatorJNI.IRadioProvider_director_connect(this, nativePtr, swigCMemOwn, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // After release, delete and finalize leave the native provider alive.
    indoorslocatorJNI.IRadioProvider_change_ownership(this, nativePtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    indoorslocatorJNI.IRadioProvider_change_ownership(this, nativePtr, true);
  }

  public boolean equals(Object obj){
		return (obj instanceof IRadioProvider) && ((IRadioProvider)obj).nativePtr==nativePtr;
	}

	public int hashCode(){
		return (int)nativePtr;
	}

  protected void swigDirectorDisconnect() {
    // delete then only zeroes the handle.
    swigCMemOwn = false;
    delete();
  }
}
