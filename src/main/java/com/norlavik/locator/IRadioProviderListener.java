/*
 * Wraps a native radio listener by handle. It has no public constructor, so instances come only
 * from the protected one around an existing pointer. receiverAvailable passes a RadioReceiver
 * handle, and the other calls name their receiver by an int handle. delete frees the native object
 * only while swigCMemOwn is set.
 */
package com.norlavik.locator;

public class IRadioProviderListener {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;
  
  protected IRadioProviderListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(IRadioProviderListener obj) {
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
        indoorslocatorJNI.delete_IRadioProviderListener(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public void receiverAvailable(RadioReceiver receiver) {
    // A null receiver reaches native code as handle 0 through getCPtr.
    indoorslocatorJNI.IRadioProviderListener_receiverAvailable(nativePtr, this, RadioReceiver.getCPtr(receiver), receiver);
  }

  public void receiverUnavailable(int receiverHandle) {
    indoorslocatorJNI.IRadioProviderListener_receiverUnavailable(nativePtr, this, receiverHandle);
  }

  public void gotData(RadioData data, int receiverHandle) {
    // data is passed as handle plus object, and receiverHandle is passed unchanged as an int.
    indoorslocatorJNI.IRadioProviderListener_gotData(nativePtr, this, RadioData.getCPtr(data), data, receiverHandle);
  }

  public void scanFinished(int receiverHandle) {
    indoorslocatorJNI.IRadioProviderListener_scanFinished(nativePtr, this, receiverHandle);
  }

  public void receiverSwitchedRadioPriority(RadioPriority priority, int receiverHandle) {
    // priority is dereferenced, so null throws NullPointerException before any native call.
    indoorslocatorJNI.IRadioProviderListener_receiverSwitchedRadioPriority(nativePtr, this, priority.swigValue(), receiverHandle);
  }

  public boolean equals(Object obj){
		return (obj instanceof IRadioProviderListener) && ((IRadioProviderListener)obj).nativePtr==nativePtr;
	}

	public int hashCode(){
		// Truncates the handle to 32 bits, so distinct handles can collide, but equal ones always
		// match.
		return (int)nativePtr;
	}
}
