/*
 * Wraps a native vector of CppIntIFloorPair elements by its raw address, and each method passes
 * that address and this to indoorslocatorJNI. The public constructors create a native vector that
 * the wrapper owns, while the protected one adopts an existing address with a given ownership
 * flag.
 */
package com.norlavik.locator;

public class CppVectorOfIntIFloorPairs {
	protected transient boolean swigCMemOwn;
	private transient long nativePtr;

	protected CppVectorOfIntIFloorPairs(long cPtr, boolean bMemoryOwn) {
		swigCMemOwn = bMemoryOwn;
		nativePtr = cPtr;
	}

	protected static long getCPtr(CppVectorOfIntIFloorPairs obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}

	public void add(CppIntIFloorPair x) {
		indoorslocatorJNI.CppVectorOfIntIFloorPairs_add(nativePtr, this,
				CppIntIFloorPair.getCPtr(x), x);
	}

	public long capacity() {
		return indoorslocatorJNI.CppVectorOfIntIFloorPairs_capacity(nativePtr,
				this);
	}

	public void clear() {
		indoorslocatorJNI.CppVectorOfIntIFloorPairs_clear(nativePtr, this);
	}

	/**
	 * Clearing swigCMemOwn before the native free and then zeroing nativePtr means repeated calls,
	 * including the later one from finalize, free the native vector at most once; a non-owning
	 * wrapper is only detached.
	 */
	public synchronized void delete() {
		if (nativePtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				indoorslocatorJNI.delete_CppVectorOfIntIFloorPairs(nativePtr);
			}
			nativePtr = 0;
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Equality is by native address, so two wrappers over the same vector compare equal;
		// hashCode uses the same address, cut to an int.
		return obj instanceof CppVectorOfIntIFloorPairs ? ((CppVectorOfIntIFloorPairs) obj).nativePtr == nativePtr
				: false;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * The element comes back wrapped with ownership false, so deleting the returned wrapper never
	 * frees memory held by the vector.
	 */
	public CppIntIFloorPair get(int index) {
		return new CppIntIFloorPair(indoorslocatorJNI.CppVectorOfIntIFloorPairs_get(
				nativePtr, this, index), false);
	}

	public boolean isEmpty() {
		return indoorslocatorJNI.CppVectorOfIntIFloorPairs_isEmpty(nativePtr, this);
	}

	public void reserve(long n) {
		indoorslocatorJNI.CppVectorOfIntIFloorPairs_reserve(nativePtr, this, n);
	}

	public void set(int index, CppIntIFloorPair val) {
		indoorslocatorJNI.CppVectorOfIntIFloorPairs_set(nativePtr, this, index,
				CppIntIFloorPair.getCPtr(val), val);
	}

	public long size() {
		return indoorslocatorJNI.CppVectorOfIntIFloorPairs_size(nativePtr, this);
	}

	public CppVectorOfIntIFloorPairs() {
		this(indoorslocatorJNI.new_CppVectorOfIntIFloorPairs__SWIG_0(), true);
	}

	public CppVectorOfIntIFloorPairs(long size) {
		this(indoorslocatorJNI.new_CppVectorOfIntIFloorPairs__SWIG_1(size), true);
	}

	@Override
	public int hashCode() {
		return (int) nativePtr;
	}
}
