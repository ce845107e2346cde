package com.norlavik.locator;

/**
 * Java handle on a native vector of vectors of doubles. Unlike its siblings it calls
 * indoorstoolkitJNI, not indoorslocatorJNI.
 */
public class CppVectorOfVectorOfDouble {
	protected transient boolean swigCMemOwn;
	private transient long nativePtr;

	/**
	 * bMemoryOwn true makes delete() free the outer native vector.
	 */
	protected CppVectorOfVectorOfDouble(long cPtr, boolean bMemoryOwn) {
		swigCMemOwn = bMemoryOwn;
		nativePtr = cPtr;
	}

	protected static long getCPtr(CppVectorOfVectorOfDouble obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}

	/**
	 * Adds an element to the end of the vector.
	 */
	public void add(CppVectorOfDoubles x) {
		// The inner vector is passed by its native address, and a null inner vector becomes 0.
		indoorstoolkitJNI.CppVectorOfVectorOfDouble_add(nativePtr, this,
				CppVectorOfDoubles.getCPtr(x), x);
	}

	/**
	 * Returns the number of elements the vector can store before it is required
	 * to increase its memory allocation.
	 */
	public long capacity() {
		return indoorstoolkitJNI.CppVectorOfVectorOfDouble_capacity(nativePtr,
				this);
	}

	/**
	 * Removes all elements from the vector.
	 */
	public void clear() {
		indoorstoolkitJNI.CppVectorOfVectorOfDouble_clear(nativePtr, this);
	}

	/**
	 * The flag is cleared before the free, so delete and the finalizer free once.
	 */
	public synchronized void delete() {
		if (nativePtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				indoorstoolkitJNI.delete_CppVectorOfVectorOfDouble(nativePtr);
			}
			nativePtr = 0;
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Equality compares outer native addresses only.
		return obj instanceof CppVectorOfVectorOfDouble ? ((CppVectorOfVectorOfDouble) obj).nativePtr == nativePtr
				: false;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Returns the element at the specified position.
	 */
	public CppVectorOfDoubles get(int index) {
		// The inner vector is wrapped without ownership and without a zero check, so deleting it
		// frees nothing.
		return new CppVectorOfDoubles(indoorstoolkitJNI
				.CppVectorOfVectorOfDouble_get(nativePtr, this, index), false);
	}

	/**
	 * Returns true if the vector is empty; false otherwise.
	 */
	public boolean isEmpty() {
		return indoorstoolkitJNI.CppVectorOfVectorOfDouble_isEmpty(nativePtr, this);
	}

	/**
	 * Reserves storage for at least a specified number of elements.
	 */
	public void reserve(long n) {
		indoorstoolkitJNI.CppVectorOfVectorOfDouble_reserve(nativePtr, this, n);
	}

	/**
	 * Replaces the element at the specified position.
	 */
	public void set(int index, CppVectorOfDoubles val) {
		indoorstoolkitJNI.CppVectorOfVectorOfDouble_set(nativePtr, this, index,
				CppVectorOfDoubles.getCPtr(val), val);
	}

	/**
	 * Returns the number of elements currently stored in the vector.
	 */
	public long size() {
		return indoorstoolkitJNI.CppVectorOfVectorOfDouble_size(nativePtr, this);
	}

	public CppVectorOfVectorOfDouble() {
		this(indoorstoolkitJNI.new_CppVectorOfVectorOfDouble__SWIG_0(), true);
	}

	public CppVectorOfVectorOfDouble(long size) {
		this(indoorstoolkitJNI.new_CppVectorOfVectorOfDouble__SWIG_1(size), true);
	}

	@Override
	public int hashCode() {
		// The address is truncated to int, consistent with equals.
		return (int) nativePtr;
	}
}
