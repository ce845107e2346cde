/*
 * Base wrapper for native objects such as IMapData and IMapPoint. It holds a handle and an
 * ownership flag, frees the native object in delete only while owned, and its public constructor
 * creates and owns a fresh native object.
 */
package com.norlavik.locator;

public class INativeObject {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;
  
  protected INativeObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(INativeObject obj) {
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
        indoorslocatorJNI.delete_INativeObject(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public INativeObject() {
    // true marks the new native object as owned, so delete or finalize will free it.
    this(indoorslocatorJNI.new_INativeObject(), true);
  }

  /**
   * destroy is a separate native call from delete: it changes neither nativePtr nor swigCMemOwn.
   */
  public void destroy() {
    indoorslocatorJNI.INativeObject_destroy(nativePtr, this);
  }

  public boolean equals(Object obj){
		return (obj instanceof INativeObject) && ((INativeObject)obj).nativePtr==nativePtr;
	}

	public int hashCode(){
		return (int)nativePtr;
	}
}
