package com.norlavik.locator;

/**
 * Java handle on a native vector of ITiles elements, driven through indoorslocatorJNI.
 */
public class CppVectorOfITiles {
	protected transient boolean swigCMemOwn;
	private transient long nativePtr;

	/**
	 * bMemoryOwn decides whether delete() frees the native vector or only drops the address.
	 */
	protected CppVectorOfITiles(long cPtr, boolean bMemoryOwn) {
		swigCMemOwn = bMemoryOwn;
		nativePtr = cPtr;
	}

	protected static long getCPtr(CppVectorOfITiles obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}

	/**
	 * Adds an element to the end of the vector.
	 */
	public void add(ITiles x) {
		indoorslocatorJNI.CppVectorOfITiles_add(nativePtr, this, ITiles
				.getCPtr(x), x);
	}

	/**
	 * Returns the number of elements the vector can store before it is required
	 * to increase its memory allocation.
	 */
	public long capacity() {
		return indoorslocatorJNI.CppVectorOfITiles_capacity(nativePtr, this);
	}

	/**
	 * Removes all elements from the vector.
	 */
	public void clear() {
		indoorslocatorJNI.CppVectorOfITiles_clear(nativePtr, this);
	}

	public synchronized void delete() {
		// After the first call nativePtr is 0, so later calls and finalize do nothing.
		if (nativePtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				indoorslocatorJNI.delete_CppVectorOfITiles(nativePtr);
			}
			nativePtr = 0;
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Two wrappers are equal when they hold the same native address, whatever their ownership.
		return obj instanceof CppVectorOfITiles ? ((CppVectorOfITiles) obj).nativePtr == nativePtr
				: false;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Returns the element at the specified position.
	 */
	public ITiles get(int index) {
		long cPtr = indoorslocatorJNI.CppVectorOfITiles_get(nativePtr, this,
				index);
		// A zero address gives null. Other elements are borrowed, so their wrappers never free
		// them.
		return (cPtr == 0) ? null : new ITiles(cPtr, false);
	}

	/**
	 * Returns true if the vector is empty; false otherwise.
	 */
	public boolean isEmpty() {
		return indoorslocatorJNI.CppVectorOfITiles_isEmpty(nativePtr, this);
	}

	/**
	 * Reserves storage for at least a specified number of elements.
	 */
	public void reserve(long n) {
		indoorslocatorJNI.CppVectorOfITiles_reserve(nativePtr, this, n);
	}

	/**
	 * Replaces the element at the specified position.
	 */
	public void set(int index, ITiles val) {
		indoorslocatorJNI.CppVectorOfITiles_set(nativePtr, this, index, ITiles
				.getCPtr(val), val);
	}

	/**
	 * Returns the number of elements currently stored in the vector.
	 */
	public long size() {
		return indoorslocatorJNI.CppVectorOfITiles_size(nativePtr, this);
	}

	public CppVectorOfITiles() {
		this(indoorslocatorJNI.new_CppVectorOfITiles__SWIG_0(), true);
	}

	public CppVectorOfITiles(long size) {
		this(indoorslocatorJNI.new_CppVectorOfITiles__SWIG_1(size), true);
	}

	@Override
	public int hashCode() {
		// The address is truncated to int. Equal wrappers therefore share a hash.
		return (int) nativePtr;
	}
}
