/*
 * Gives Java access to native HTTP header identifiers. Four static getters each wrap a native
 * constant in a non-owning wrapper, or return null if the native address is 0. getName reads the
 * header name from the native side. equals(Object) compares native addresses, while the
 * equals(IndoorsHttpHeader) overload asks the native side to compare. There is no finalize, and
 * delete never frees native memory.
 */
package com.norlavik.locator;

/**
 * Identifies an http header by its name.
 * 
 */
public class IndoorsHttpHeader {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected IndoorsHttpHeader(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static IndoorsHttpHeader getAPI_KEY() {
    long cPtr = indoorslocatorJNI.IndoorsHttpHeader_API_KEY_get();
    // Ownership is false, so this wrapper never tries to destroy the shared native constant.
    return (cPtr == 0) ? null : new IndoorsHttpHeader(cPtr, false);
  }

  public static IndoorsHttpHeader getCLIENT_TIME() {
    long cPtr = indoorslocatorJNI.IndoorsHttpHeader_CLIENT_TIME_get();
    return (cPtr == 0) ? null : new IndoorsHttpHeader(cPtr, false);
  }

  protected static long getCPtr(IndoorsHttpHeader obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static IndoorsHttpHeader getMOBILE_UID() {
    long cPtr = indoorslocatorJNI.IndoorsHttpHeader_MOBILE_UID_get();
    return (cPtr == 0) ? null : new IndoorsHttpHeader(cPtr, false);
  }

  public static IndoorsHttpHeader getREQUEST_UUID() {
    long cPtr = indoorslocatorJNI.IndoorsHttpHeader_REQUEST_UUID_get();
    return (cPtr == 0) ? null : new IndoorsHttpHeader(cPtr, false);
  }

  /**
   * For an owned wrapper, the flag is cleared and an UnsupportedOperationException is thrown,
   * leaving swigCPtr set. Wrappers from the static getters are not owned, so for them this only
   * zeroes the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * Equal only when both wrappers hold the same native address.
   */
  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof IndoorsHttpHeader)
      equal = ((IndoorsHttpHeader)obj).swigCPtr == this.swigCPtr;
    return equal;
  }

  public String getName() {
    return indoorslocatorJNI.IndoorsHttpHeader_getName(swigCPtr, this);
  }

  /**
   * Java picks this overload only when the argument's static type is IndoorsHttpHeader. An
   * argument typed Object goes to the address-based equals instead.
   */
  public boolean equals(IndoorsHttpHeader compare) {
    return indoorslocatorJNI.IndoorsHttpHeader_equals(swigCPtr, this, IndoorsHttpHeader.getCPtr(compare), compare);
  }

  /**
   * Truncated address, consistent with the address-based equals.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
