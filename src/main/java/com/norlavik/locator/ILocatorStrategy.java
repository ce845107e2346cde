/*
 * Holds a native locator-strategy handle and offers only lifetime and identity: delete frees the
 * native object only while swigCMemOwn is set, and equals compares handles. Instances come only
 * from the protected constructor.
 */
package com.norlavik.locator;

public class ILocatorStrategy {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;
  
  protected ILocatorStrategy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  /**
   * Returns 0 for null, so a missing strategy can still be passed to native calls.
   */
  protected static long getCPtr(ILocatorStrategy obj) {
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
        indoorslocatorJNI.delete_ILocatorStrategy(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public boolean equals(Object obj){
		return (obj instanceof ILocatorStrategy) && ((ILocatorStrategy)obj).nativePtr==nativePtr;
	}

	public int hashCode(){
		return (int)nativePtr;
	}
}
