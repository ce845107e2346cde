package com.norlavik.locator;

/**
 * Java handle on a native vector of IWall elements, driven through indoorslocatorJNI.
 */
public class CppVectorOfIWalls {
	protected transient boolean swigCMemOwn;
	private transient long nativePtr;

	/**
	 * An owning wrapper frees the native vector in delete(). A non-owning wrapper only clears its
	 * address.
	 */
	protected CppVectorOfIWalls(long cPtr, boolean bMemoryOwn) {
		swigCMemOwn = bMemoryOwn;
		nativePtr = cPtr;
	}

	protected static long getCPtr(CppVectorOfIWalls obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}

	/**
	 * Adds an element to the end of the vector.
	 */
	public void add(IWall x) {
		indoorslocatorJNI.CppVectorOfIWalls_add(nativePtr, this, IWall.getCPtr(x),
				x);
	}

	/**
	 * Returns the number of elements the vector can store before it is required
	 * to increase its memory allocation.
	 */
	public long capacity() {
		return indoorslocatorJNI.CppVectorOfIWalls_capacity(nativePtr, this);
	}

	/**
	 * Removes all elements from the vector.
	 */
	public void clear() {
		indoorslocatorJNI.CppVectorOfIWalls_clear(nativePtr, this);
	}

	/**
	 * The flag is reset before the native free, so calling delete and then finalize frees once.
	 */
	public synchronized void delete() {
		if (nativePtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				indoorslocatorJNI.delete_CppVectorOfIWalls(nativePtr);
			}
			nativePtr = 0;
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Equality compares native addresses only.
		return obj instanceof CppVectorOfIWalls ? ((CppVectorOfIWalls) obj).nativePtr == nativePtr
				: false;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Returns the element at the specified position.
	 */
	public IWall get(int index) {
		long cPtr = indoorslocatorJNI.CppVectorOfIWalls_get(nativePtr, this, index);
		// Address 0 maps to null. Returned walls are wrapped without ownership.
		return (cPtr == 0) ? null : new IWall(cPtr, false);
	}

	/**
	 * Returns true if the vector is empty; false otherwise.
	 */
	public boolean isEmpty() {
		return indoorslocatorJNI.CppVectorOfIWalls_isEmpty(nativePtr, this);
	}

	/**
	 * Reserves storage for at least a specified number of elements.
	 */
	public void reserve(long n) {
		indoorslocatorJNI.CppVectorOfIWalls_reserve(nativePtr, this, n);
	}

	/**
	 * Replaces the element at the specified position.
	 */
	public void set(int index, IWall val) {
		indoorslocatorJNI.CppVectorOfIWalls_set(nativePtr, this, index, IWall
				.getCPtr(val), val);
	}

	/**
	 * Returns the number of elements currently stored in the vector.
	 */
	public long size() {
		return indoorslocatorJNI.CppVectorOfIWalls_size(nativePtr, this);
	}

	public CppVectorOfIWalls() {
		this(indoorslocatorJNI.new_CppVectorOfIWalls__SWIG_0(), true);
	}

	public CppVectorOfIWalls(long size) {
		this(indoorslocatorJNI.new_CppVectorOfIWalls__SWIG_1(size), true);
	}

	@Override
	public int hashCode() {
		// The hash is the low 32 bits of the address, consistent with equals.
		return (int) nativePtr;
	}
}
