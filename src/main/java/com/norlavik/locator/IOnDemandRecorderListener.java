/*
 * Wraps a native recorder listener whose two notifications carry no data. Unlike the other classes
 * here, every native call goes through indoorstoolkitJNI. The public constructor creates an owned
 * native object and connects it to this instance so that native calls can reach Java overrides.
 * swigCMemOwn, switched by the ownership methods, decides whether delete frees it.
 */
package com.norlavik.locator;

public class IOnDemandRecorderListener {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;
  
  protected IOnDemandRecorderListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IOnDemandRecorderListener obj) {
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
        // Frees through indoorstoolkitJNI only while owned, then zeroes the handle so that
        // finalize repeats nothing.
        indoorstoolkitJNI.delete_IOnDemandRecorderListener(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public void notifyNoStepsData() {
    indoorstoolkitJNI.IOnDemandRecorderListener_notifyNoStepsData(nativePtr, this);
  }

  public void notifyNoRadioData() {
    indoorstoolkitJNI.IOnDemandRecorderListener_notifyNoRadioData(nativePtr, this);
  }

  public IOnDemandRecorderListener() {
    this(indoorstoolkitJNI.new_IOnDemandRecorderListener(), true);
    // The connect call needs the handle set by this(...), so it must follow that call.
    indoorstoolkitJNI.IOnDemandRecorderListener_director_connect(this, nativePtr, swigCMemOwn, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Once released, this wrapper never frees the native listener; the native side is told through
    // change_ownership.
    indoorstoolkitJNI.IOnDemandRecorderListener_change_ownership(this, nativePtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    indoorstoolkitJNI.IOnDemandRecorderListener_change_ownership(this, nativePtr, true);
  }

  public boolean equals(Object obj){
		return (obj instanceof IOnDemandRecorderListener) && ((IOnDemandRecorderListener)obj).nativePtr==nativePtr;
	}

	public int hashCode(){
		// Handle truncated to int; for example 4294967301 gives 5.
		return (int)nativePtr;
	}

  protected void swigDirectorDisconnect() {
    // With the flag cleared, delete skips delete_IOnDemandRecorderListener and only drops the
    // handle.
    swigCMemOwn = false;
    delete();
  }
}
