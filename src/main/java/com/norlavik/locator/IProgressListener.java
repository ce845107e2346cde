/*
 * Wraps a native progress listener by handle, as passed into INetworkProvider.httpRequest. It has
 * no public constructor. onProgressUpdate forwards a transferred count and a total, both long, and
 * delete frees the native object only while swigCMemOwn is set.
 */
package com.norlavik.locator;

public class IProgressListener {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;
  
  protected IProgressListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IProgressListener obj) {
    // Null maps to 0, which is how httpRequest passes a missing progress listener.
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
        indoorslocatorJNI.delete_IProgressListener(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public void onProgressUpdate(long transferred, long total) {
    // The arguments are passed in order, transferred then total, with no check that transferred is
    // at most total.
    indoorslocatorJNI.IProgressListener_onProgressUpdate(nativePtr, this, transferred, total);
  }

  public boolean equals(Object obj){
		return (obj instanceof IProgressListener) && ((IProgressListener)obj).nativePtr==nativePtr;
	}

	public int hashCode(){
		return (int)nativePtr;
	}
}
