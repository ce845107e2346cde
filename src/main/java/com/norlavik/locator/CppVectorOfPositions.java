package com.norlavik.locator;

/**
 * Java handle on a native vector of Position elements, driven through indoorslocatorJNI.
 */
public class CppVectorOfPositions {
	protected transient boolean swigCMemOwn;
	private transient long nativePtr;

	/**
	 * Only an owning wrapper frees the native vector. Otherwise delete() just forgets the address.
	 */
	protected CppVectorOfPositions(long cPtr, boolean bMemoryOwn) {
		swigCMemOwn = bMemoryOwn;
		nativePtr = cPtr;
	}

	protected static long getCPtr(CppVectorOfPositions obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}

	/**
	 * Adds an element to the end of the vector.
	 */
	public void add(Position x) {
		indoorslocatorJNI.CppVectorOfPositions_add(nativePtr, this, Position
				.getCPtr(x), x);
	}

	/**
	 * Returns the number of elements the vector can store before it is required
	 * to increase its memory allocation.
	 */
	public long capacity() {
		return indoorslocatorJNI.CppVectorOfPositions_capacity(nativePtr, this);
	}

	/**
	 * Removes all elements from the vector.
	 */
	public void clear() {
		indoorslocatorJNI.CppVectorOfPositions_clear(nativePtr, this);
	}

	/**
	 * Clearing the flag first makes delete and the finalizer free the vector at most once.
	 */
	public synchronized void delete() {
		if (nativePtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				indoorslocatorJNI.delete_CppVectorOfPositions(nativePtr);
			}
			nativePtr = 0;
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Equal when both wrappers point at the same native vector.
		return obj instanceof CppVectorOfPositions ? ((CppVectorOfPositions) obj).nativePtr == nativePtr
				: false;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Returns the element at the specified position.
	 */
	public Position get(int index) {
		// There is no zero check, so this never returns null. The Position is wrapped without
		// ownership.
		return new Position(indoorslocatorJNI.CppVectorOfPositions_get(nativePtr,
				this, index), false);
	}

	/**
	 * Returns true if the vector is empty; false otherwise.
	 */
	public boolean isEmpty() {
		return indoorslocatorJNI.CppVectorOfPositions_isEmpty(nativePtr, this);
	}

	/**
	 * Reserves storage for at least a specified number of elements.
	 */
	public void reserve(long n) {
		indoorslocatorJNI.CppVectorOfPositions_reserve(nativePtr, this, n);
	}

	/**
	 * Replaces the element at the specified position.
	 */
	public void set(int index, Position val) {
		indoorslocatorJNI.CppVectorOfPositions_set(nativePtr, this, index, Position
				.getCPtr(val), val);
	}

	/**
	 * Returns the number of elements currently stored in the vector.
	 */
	public long size() {
		return indoorslocatorJNI.CppVectorOfPositions_size(nativePtr, this);
	}

	public CppVectorOfPositions() {
		this(indoorslocatorJNI.new_CppVectorOfPositions__SWIG_0(), true);
	}

	public CppVectorOfPositions(long size) {
		this(indoorslocatorJNI.new_CppVectorOfPositions__SWIG_1(size), true);
	}

	@Override
	public int hashCode() {
		// The address is truncated to int, consistent with equals.
		return (int) nativePtr;
	}
}
