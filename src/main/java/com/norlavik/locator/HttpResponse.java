/*
 * Wraps a native HTTP response record holding a status code, body, download file name and header
 * map. Each field is read and written through indoorslocatorJNI by this wrapper's address. The
 * public constructor allocates an owned record, which delete or finalization frees once.
 */
package com.norlavik.locator;

public class HttpResponse {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected HttpResponse(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(HttpResponse obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_HttpResponse(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public String getBody() {
    return indoorslocatorJNI.HttpResponse_body_get(nativePtr, this);
  }

  public int getCode() {
    return indoorslocatorJNI.HttpResponse_code_get(nativePtr, this);
  }

  public String getDownload_file_name() {
    return indoorslocatorJNI.HttpResponse_download_file_name_get(nativePtr, this);
  }

  /**
   * The local shadows the field. Returns null on a 0 result, otherwise a non-owning map wrapper
   * whose delete frees nothing.
   */
  public CppMapOfStringsAndStrings getHeaders() {
    long nativePtr = indoorslocatorJNI.HttpResponse_headers_get(this.nativePtr, this);
    return (nativePtr == 0) ? null : new CppMapOfStringsAndStrings(nativePtr, false);
  }

  public void setBody(String value) {
    indoorslocatorJNI.HttpResponse_body_set(nativePtr, this, value);
  }

  public void setCode(int value) {
    indoorslocatorJNI.HttpResponse_code_set(nativePtr, this, value);
  }

  public void setDownload_file_name(String value) {
    indoorslocatorJNI.HttpResponse_download_file_name_set(nativePtr, this, value);
  }

  /**
   * A null map is sent as address 0.
   */
  public void setHeaders(CppMapOfStringsAndStrings value) {
    indoorslocatorJNI.HttpResponse_headers_set(nativePtr, this, CppMapOfStringsAndStrings.getCPtr(value), value);
  }

  public HttpResponse() {
    this(indoorslocatorJNI.new_HttpResponse(), true);
  }

  /**
   * equals and hashCode both use only the native address, with hashCode truncating it to int.
   */
  public boolean equals(Object other) {
    return other instanceof HttpResponse && ((HttpResponse)other).nativePtr == this.nativePtr;
  }

  public int hashCode() {
    return (int)nativePtr;
  }

}
