/*
 * Wraps a native HTTP request record whose URL, method, body, header map, upload file and download
 * path are read and written through indoorslocatorJNI by address. Strings cross as Java strings,
 * the method as its int number, and headers as a CppMapOfStringsAndStrings. The public constructor
 * allocates an owned record, which delete or finalization frees once.
 */
package com.norlavik.locator;

public class HttpRequest {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected HttpRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(HttpRequest obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_HttpRequest(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public String getBody() {
    return indoorslocatorJNI.HttpRequest_body_get(nativePtr, this);
  }

  public String getDownload_path() {
    return indoorslocatorJNI.HttpRequest_download_path_get(nativePtr, this);
  }

  /**
   * Returns a new owning vector on every call, unlike getHeaders, which returns a non-owning view.
   */
  public CppVectorOfStrings getHeaderKeys() {
    return new CppVectorOfStrings(indoorslocatorJNI.HttpRequest_getHeaderKeys(nativePtr, this), true);
  }

  /**
   * The local shadows the field. A 0 result gives null, and the map wrapper does not own its
   * memory, so deleting it frees nothing.
   */
  public CppMapOfStringsAndStrings getHeaders() {
    long nativePtr = indoorslocatorJNI.HttpRequest_headers_get(this.nativePtr, this);
    return (nativePtr == 0) ? null : new CppMapOfStringsAndStrings(nativePtr, false);
  }

  /**
   * Throws IllegalArgumentException if the native number is not 0 to 4.
   */
  public HttpMethod getMethod() {
    return HttpMethod.swigToEnum(indoorslocatorJNI.HttpRequest_method_get(nativePtr, this));
  }

  public String getUpload_file() {
    return indoorslocatorJNI.HttpRequest_upload_file_get(nativePtr, this);
  }

  public String getUrl() {
    return indoorslocatorJNI.HttpRequest_url_get(nativePtr, this);
  }

  public void setBody(String value) {
    indoorslocatorJNI.HttpRequest_body_set(nativePtr, this, value);
  }

  public void setDownload_path(String value) {
    indoorslocatorJNI.HttpRequest_download_path_set(nativePtr, this, value);
  }

  /**
   * A null map is sent as address 0.
   */
  public void setHeaders(CppMapOfStringsAndStrings value) {
    indoorslocatorJNI.HttpRequest_headers_set(nativePtr, this, CppMapOfStringsAndStrings.getCPtr(value), value);
  }

  /**
   * A null value throws NullPointerException in Java before any native call.
   */
  public void setMethod(HttpMethod value) {
    indoorslocatorJNI.HttpRequest_method_set(nativePtr, this, value.swigValue());
  }

  public void setUpload_file(String value) {
    indoorslocatorJNI.HttpRequest_upload_file_set(nativePtr, this, value);
  }

  public void setUrl(String value) {
    indoorslocatorJNI.HttpRequest_url_set(nativePtr, this, value);
  }

  public HttpRequest() {
    this(indoorslocatorJNI.new_HttpRequest(), true);
  }

  public boolean equals(Object other) {
    return other instanceof HttpRequest && ((HttpRequest)other).nativePtr == this.nativePtr;
  }

  public int hashCode() {
    return (int)nativePtr;
  }

}
