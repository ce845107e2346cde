/*
 * Wraps a native network manager built with a base URL and, optionally, an INetworkProvider, which
 * can also be supplied later through init. The setDefault methods pass the API key, credentials,
 * base URL and UID straight to native code. The instance uses the owned-pointer pattern: delete
 * releases the native object once, and finalize calls delete.
 */
package com.norlavik.locator;

public class NetworkManager {
  protected transient boolean swigCMemOwn;
  private transient long nativePtr;

  protected NetworkManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(NetworkManager obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_NetworkManager(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public boolean equals(java.lang.Object obj) {
    boolean equal = false;
    if (obj instanceof NetworkManager)
      equal = (((NetworkManager)obj).nativePtr == this.nativePtr);
    return equal;
  }

  protected void finalize() {
    delete();
  }

  public boolean init(INetworkProvider np) {
    // Passes both the provider's address and the Java object itself. A null provider is sent as
    // address 0 by getCPtr.
    return indoorslocatorJNI.NetworkManager_init(nativePtr, this, INetworkProvider.getCPtr(np), np);
  }

  public void setDefaultApiKey(String key) {
    indoorslocatorJNI.NetworkManager_setDefaultApiKey(nativePtr, this, key);
  }

  public void setDefaultAuth(String username, String password) {
    indoorslocatorJNI.NetworkManager_setDefaultAuth(nativePtr, this, username, password);
  }

  public void setDefaultBaseUrl(String url) {
    indoorslocatorJNI.NetworkManager_setDefaultBaseUrl(nativePtr, this, url);
  }

  public void setDefaultUID(String uid) {
    indoorslocatorJNI.NetworkManager_setDefaultUID(nativePtr, this, uid);
  }

  /**
   * Both constructors take ownership of the new native object.
   */
  public NetworkManager(String baseUrl) {
    this(indoorslocatorJNI.new_NetworkManager__SWIG_0(baseUrl), true);
  }

  public NetworkManager(String baseUrl, INetworkProvider np) {
    this(indoorslocatorJNI.new_NetworkManager__SWIG_1(baseUrl, INetworkProvider.getCPtr(np), np), true);
  }

  public int hashCode() {
    return (int)nativePtr;
  }

}
