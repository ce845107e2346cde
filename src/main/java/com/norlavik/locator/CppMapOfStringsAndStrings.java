/*
 * Wraps a native map from strings to strings, and every query and update is forwarded to native
 * code with the stored address. No map data is kept on the Java side. Both public constructors
 * create and own a new native map, the second one copying another wrapper's map. delete frees an
 * owned map once and zeroes the address, and finalize calls delete as the wrapper is collected.
 */
package com.norlavik.locator;

public class CppMapOfStringsAndStrings {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CppMapOfStringsAndStrings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CppMapOfStringsAndStrings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Because the flag is cleared before the free and the address is zeroed after it, a second call,
   * such as the one from finalize, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_CppMapOfStringsAndStrings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return indoorslocatorJNI.CppMapOfStringsAndStrings_size(swigCPtr, this);
  }

  public void clear() {
    indoorslocatorJNI.CppMapOfStringsAndStrings_clear(swigCPtr, this);
  }

  public boolean empty() {
    return indoorslocatorJNI.CppMapOfStringsAndStrings_empty(swigCPtr, this);
  }

  public void set(String key, String value) {
    indoorslocatorJNI.CppMapOfStringsAndStrings_set(swigCPtr, this, key, value);
  }

  public String get(String key) {
    return indoorslocatorJNI.CppMapOfStringsAndStrings_get(swigCPtr, this, key);
  }

  public boolean has_key(String key) {
    return indoorslocatorJNI.CppMapOfStringsAndStrings_has_key(swigCPtr, this, key);
  }

  public void del(String key) {
    indoorslocatorJNI.CppMapOfStringsAndStrings_del(swigCPtr, this, key);
  }

  public CppMapOfStringsAndStrings() {
    this(indoorslocatorJNI.new_CppMapOfStringsAndStrings__SWIG_0(), true);
  }

  public CppMapOfStringsAndStrings(CppMapOfStringsAndStrings other) {
    // getCPtr turns a null other into address 0 before the native copy call.
    this(indoorslocatorJNI.new_CppMapOfStringsAndStrings__SWIG_1(getCPtr(other), other), true);
  }

  public boolean equals(Object obj) {
	    // Equality compares native addresses, so two wrappers over the same map are equal even
	    // when only one of them owns it.
	    boolean equal = false;
	    if (obj instanceof CppMapOfStringsAndStrings)
	      equal = ((CppMapOfStringsAndStrings)obj).swigCPtr == this.swigCPtr;
	    return equal;
  }

  public int hashCode() {
    return (int)swigCPtr;
  }

}
