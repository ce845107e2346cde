/*
 * Java face of a native location provider. Each call forwards nativePtr and this to
 * indoorslocatorJNI, and swigToEnum turns the returned int into a LocationStatus. Callers can
 * initialize the provider, register or deregister ILocationProviderListener handles, and switch OS
 * localization at a chosen LocationAccuracy. The public constructor connects the native object to
 * this instance so that native calls can reach subclass overrides, and swigCMemOwn governs whether
 * delete frees it.
 */
package com.norlavik.locator;

public class ILocationProvider {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;
  
  protected ILocationProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(ILocationProvider obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native provider only while this wrapper owns it. Either way the handle is then
   * zeroed, so a repeat call is a no-op.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_ILocationProvider(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public LocationStatus initialize() {
    return LocationStatus.swigToEnum(indoorslocatorJNI.ILocationProvider_initialize(nativePtr, this));
  }

  public LocationStatus registerListener(ILocationProviderListener listenerPtr) {
    // A null listener reaches native code as handle 0, because getCPtr maps null to 0;
    // deregisterListener does the same.
    return LocationStatus.swigToEnum(indoorslocatorJNI.ILocationProvider_registerListener(nativePtr, this, ILocationProviderListener.getCPtr(listenerPtr), listenerPtr));
  }

  public LocationStatus deregisterListener(ILocationProviderListener listenerPtr) {
    return LocationStatus.swigToEnum(indoorslocatorJNI.ILocationProvider_deregisterListener(nativePtr, this, ILocationProviderListener.getCPtr(listenerPtr), listenerPtr));
  }

  public boolean isOSLocalizationAvailable() {
    return indoorslocatorJNI.ILocationProvider_isOSLocalizationAvailable(nativePtr, this);
  }

  public LocationStatus enableOSLocalization(LocationAccuracy accuracy) {
    // accuracy is dereferenced here, so a null accuracy throws NullPointerException before any
    // native call.
    return LocationStatus.swigToEnum(indoorslocatorJNI.ILocationProvider_enableOSLocalization(nativePtr, this, accuracy.swigValue()));
  }

  public LocationStatus disableOSLocalization() {
    return LocationStatus.swigToEnum(indoorslocatorJNI.ILocationProvider_disableOSLocalization(nativePtr, this));
  }

  public boolean isOSLocalizationEnabled() {
    return indoorslocatorJNI.ILocationProvider_isOSLocalizationEnabled(nativePtr, this);
  }

  public ILocationProvider() {
    this(indoorslocatorJNI.new_ILocationProvider(), true);
    // Runs after this(...) has stored the handle, so the native object is linked to a fully set
    // wrapper.
    indoorslocatorJNI.ILocationProvider_director_connect(this, nativePtr, swigCMemOwn, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // After release, neither delete nor finalize frees the native provider; change_ownership
    // reports the switch to the native side.
    indoorslocatorJNI.ILocationProvider_change_ownership(this, nativePtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    indoorslocatorJNI.ILocationProvider_change_ownership(this, nativePtr, true);
  }

  public boolean equals(Object obj){
		return (obj instanceof ILocationProvider) && ((ILocationProvider)obj).nativePtr==nativePtr;
	}

	public int hashCode(){
		// Truncates the handle to its low 32 bits; equal handles always hash alike, as equals
		// requires.
		return (int)nativePtr;
	}

  protected void swigDirectorDisconnect() {
    // With ownership cleared, delete only zeroes nativePtr and leaves the native provider alone.
    swigCMemOwn = false;
    delete();
  }
}
