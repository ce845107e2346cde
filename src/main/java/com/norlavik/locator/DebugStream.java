/*
 * Gives Java access to a native DebugStream object: getInstance returns a non-owning wrapper, or
 * null when the native side yields address 0. Callers register and remove IDebugStreamListener
 * objects and post items under a scope ID with put, each call passing the native address to
 * indoorslocatorJNI.
 */
package com.norlavik.locator;

public class DebugStream {
	protected transient boolean swigCMemOwn;
	private transient long nativePtr;

	protected DebugStream(long cPtr, boolean bMemoryOwn) {
		swigCMemOwn = bMemoryOwn;
		nativePtr = cPtr;
	}

	protected static long getCPtr(DebugStream obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}

	public static DebugStream getInstance() {
		long cPtr = indoorslocatorJNI.DebugStream_getInstance();
		return (cPtr == 0) ? null : new DebugStream(cPtr, false);
	}

	public void addListener(IDebugStreamListener listener) {
		indoorslocatorJNI.DebugStream_addListener(nativePtr, this,
				IDebugStreamListener.getCPtr(listener), listener);
	}

	/**
	 * Wrappers from getInstance don't own the native object, so calling delete on them only
	 * detaches them.
	 */
	public synchronized void delete() {
		if (nativePtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				indoorslocatorJNI.delete_DebugStream(nativePtr);
			}
			nativePtr = 0;
		}
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof DebugStream ? ((DebugStream) obj).nativePtr == nativePtr
				: false;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public void put(String scopeID, String item) {
		indoorslocatorJNI.DebugStream_put(nativePtr, this, scopeID, item);
	}

	public void removeListener(IDebugStreamListener listener) {
		indoorslocatorJNI.DebugStream_removeListener(nativePtr, this,
				IDebugStreamListener.getCPtr(listener), listener);
	}

	@Override
	public int hashCode() {
		return (int) nativePtr;
	}
}
