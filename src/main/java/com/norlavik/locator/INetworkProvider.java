/*
 * Native network provider that a Java subclass can override. httpRequest passes the request,
 * response, progress listener and async result holder to native code as handle-and-object pairs
 * and returns a long. The other calls check connectivity and cancel by a long id. The constructor
 * connects the native object to this instance, and swigCMemOwn with the ownership methods decides
 * who frees it.
 */
package com.norlavik.locator;

public class INetworkProvider {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;
  
  protected INetworkProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(INetworkProvider obj) {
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
        indoorslocatorJNI.delete_INetworkProvider(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public long httpRequest(HttpRequest request, HttpResponse response, IProgressListener progress, CppAsyncResultOfNetworkStatus async) {
    // Each argument is passed as its handle plus the object itself; a null argument reaches native
    // code as handle 0 through getCPtr.
    return indoorslocatorJNI.INetworkProvider_httpRequest(nativePtr, this, HttpRequest.getCPtr(request), request, HttpResponse.getCPtr(response), response, IProgressListener.getCPtr(progress), progress, CppAsyncResultOfNetworkStatus.getCPtr(async), async);
  }

  public boolean checkInternetConnectivity() {
    return indoorslocatorJNI.INetworkProvider_checkInternetConnectivity(nativePtr, this);
  }

  public void cancelRequest(long requestId) {
    indoorslocatorJNI.INetworkProvider_cancelRequest(nativePtr, this, requestId);
  }

  public INetworkProvider() {
    this(indoorslocatorJNI.new_INetworkProvider(), true);
    // Connecting after this(...) ensures the native side gets the handle already stored in
    // nativePtr.
    indoorslocatorJNI.INetworkProvider_director_connect(this, nativePtr, swigCMemOwn, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // From here on, delete only zeroes the handle; change_ownership informs the native director of
    // the switch.
    indoorslocatorJNI.INetworkProvider_change_ownership(this, nativePtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    indoorslocatorJNI.INetworkProvider_change_ownership(this, nativePtr, true);
  }

  public boolean equals(Object obj){
		return (obj instanceof INetworkProvider) && ((INetworkProvider)obj).nativePtr==nativePtr;
	}

	public int hashCode(){
		return (int)nativePtr;
	}

  protected void swigDirectorDisconnect() {
    // Ownership is cleared first so that delete does not free the native provider.
    swigCMemOwn = false;
    delete();
  }
}
