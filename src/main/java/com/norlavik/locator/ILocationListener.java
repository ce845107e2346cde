/*
 * Wraps a native location listener behind the handle in nativePtr and lets a Java subclass take
 * native callbacks. The public constructor creates the native object and connects it to this Java
 * instance. swigCMemOwn decides whether delete frees the native object, and the two ownership
 * methods switch that flag and tell the native side.
 */
package com.norlavik.locator;

public class ILocationListener {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;
  
  protected ILocationListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(ILocationListener obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Runs at most once per handle: nativePtr is zeroed afterwards, so later calls, including the
   * one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_ILocationListener(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public void update(LocationUpdate update) {
    indoorslocatorJNI.ILocationListener_update(nativePtr, this, LocationUpdate.getCPtr(update), update);
  }

  public ILocationListener() {
    this(indoorslocatorJNI.new_ILocationListener(), true);
    // The connect call comes after this(...), so nativePtr already holds the new handle when it is
    // passed.
    indoorslocatorJNI.ILocationListener_director_connect(this, nativePtr, swigCMemOwn, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    indoorslocatorJNI.ILocationListener_change_ownership(this, nativePtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    indoorslocatorJNI.ILocationListener_change_ownership(this, nativePtr, true);
  }

  public boolean equals(Object obj){
		return (obj instanceof ILocationListener) && ((ILocationListener)obj).nativePtr==nativePtr;
	}

	public int hashCode(){
		// Keeps only the low 32 bits, so handle 4294967301 (2^32 + 5) hashes to 5, and equal
		// handles still hash alike.
		return (int)nativePtr;
	}

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes delete drop the handle without freeing the native object.
    swigCMemOwn = false;
    delete();
  }
}
