package com.norlavik.locator;

/**
 * Java handle on a native vector of IMapPoint elements. Every call passes nativePtr to
 * indoorslocatorJNI.
 */
public class CppVectorOfIMapPoints {
	protected transient boolean swigCMemOwn;
	private transient long nativePtr;

	/**
	 * When bMemoryOwn is true, delete() frees the native vector. When it is false, delete() only
	 * forgets the address.
	 */
	protected CppVectorOfIMapPoints(long cPtr, boolean bMemoryOwn) {
		swigCMemOwn = bMemoryOwn;
		nativePtr = cPtr;
	}

	/**
	 * A null wrapper is passed to native code as address 0.
	 */
	protected static long getCPtr(CppVectorOfIMapPoints obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}

	/**
	 * Adds an element to the end of the vector.
	 */
	public void add(IMapPoint x) {
		indoorslocatorJNI.CppVectorOfIMapPoints_add(nativePtr, this, IMapPoint
				.getCPtr(x), x);
	}

	/**
	 * Returns the number of elements the vector can store before it is required
	 * to increase its memory allocation.
	 */
	public long capacity() {
		return indoorslocatorJNI.CppVectorOfIMapPoints_capacity(nativePtr, this);
	}

	/**
	 * Removes all elements from the vector.
	 */
	public void clear() {
		indoorslocatorJNI.CppVectorOfIMapPoints_clear(nativePtr, this);
	}

	/**
	 * Ownership is cleared before the native free, so repeated calls or a later finalize free the
	 * vector at most once.
	 */
	public synchronized void delete() {
		if (nativePtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				indoorslocatorJNI.delete_CppVectorOfIMapPoints(nativePtr);
			}
			nativePtr = 0;
		}
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof CppVectorOfIMapPoints ? ((CppVectorOfIMapPoints) obj).nativePtr == nativePtr
				: false;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Returns the element at the specified position.
	 */
	public IMapPoint get(int index) {
		long cPtr = indoorslocatorJNI.CppVectorOfIMapPoints_get(nativePtr, this,
				index);
		// Address 0 becomes null. Any other element is wrapped without ownership, so deleting it
		// frees nothing.
		return (cPtr == 0) ? null : new IMapPoint(cPtr, false);
	}

	/**
	 * Returns true if the vector is empty; false otherwise.
	 */
	public boolean isEmpty() {
		return indoorslocatorJNI.CppVectorOfIMapPoints_isEmpty(nativePtr, this);
	}

	/**
	 * Reserves storage for at least a specified number of elements.
	 */
	public void reserve(long n) {
		indoorslocatorJNI.CppVectorOfIMapPoints_reserve(nativePtr, this, n);
	}

	/**
	 * Replaces the element at the specified position.
	 */
	public void set(int index, IMapPoint val) {
		indoorslocatorJNI.CppVectorOfIMapPoints_set(nativePtr, this, index, IMapPoint
				.getCPtr(val), val);
	}

	/**
	 * Returns the number of elements currently stored in the vector.
	 */
	public long size() {
		return indoorslocatorJNI.CppVectorOfIMapPoints_size(nativePtr, this);
	}

	public CppVectorOfIMapPoints() {
		this(indoorslocatorJNI.new_CppVectorOfIMapPoints__SWIG_0(), true);
	}

	public CppVectorOfIMapPoints(long size) {
		this(indoorslocatorJNI.new_CppVectorOfIMapPoints__SWIG_1(size), true);
	}

	@Override
	public int hashCode() {
		// Only the low 32 bits of the address are kept, so 0x100000010 hashes to 16. Equal
		// addresses still hash alike.
		return (int) nativePtr;
	}
}
