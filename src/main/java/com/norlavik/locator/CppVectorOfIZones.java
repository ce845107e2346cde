package com.norlavik.locator;

/**
 * Java handle on a native vector of IZone elements, driven through indoorslocatorJNI.
 */
public class CppVectorOfIZones {
	protected transient boolean swigCMemOwn;
	private transient long nativePtr;

	/**
	 * cPtr is the native address. bMemoryOwn true makes this wrapper responsible for freeing it.
	 */
	protected CppVectorOfIZones(long cPtr, boolean bMemoryOwn) {
		swigCMemOwn = bMemoryOwn;
		nativePtr = cPtr;
	}

	protected static long getCPtr(CppVectorOfIZones obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}

	/**
	 * Adds an element to the end of the vector.
	 */
	public void add(IZone x) {
		indoorslocatorJNI.CppVectorOfIZones_add(nativePtr, this, IZone.getCPtr(x),
				x);
	}

	/**
	 * Returns the number of elements the vector can store before it is required
	 * to increase its memory allocation.
	 */
	public long capacity() {
		return indoorslocatorJNI.CppVectorOfIZones_capacity(nativePtr, this);
	}

	/**
	 * Removes all elements from the vector.
	 */
	public void clear() {
		indoorslocatorJNI.CppVectorOfIZones_clear(nativePtr, this);
	}

	/**
	 * Synchronized, and ownership is cleared first, so concurrent or repeated calls cannot free
	 * twice.
	 */
	public synchronized void delete() {
		if (nativePtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				indoorslocatorJNI.delete_CppVectorOfIZones(nativePtr);
			}
			nativePtr = 0;
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Wrappers of the same native vector compare equal.
		return obj instanceof CppVectorOfIZones ? ((CppVectorOfIZones) obj).nativePtr == nativePtr
				: false;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Returns the element at the specified position.
	 */
	public IZone get(int index) {
		long cPtr = indoorslocatorJNI.CppVectorOfIZones_get(nativePtr, this, index);
		// Zero becomes null. Other zones are borrowed and never freed through their wrapper.
		return (cPtr == 0) ? null : new IZone(cPtr, false);
	}

	/**
	 * Returns true if the vector is empty; false otherwise.
	 */
	public boolean isEmpty() {
		return indoorslocatorJNI.CppVectorOfIZones_isEmpty(nativePtr, this);
	}

	/**
	 * Reserves storage for at least a specified number of elements.
	 */
	public void reserve(long n) {
		indoorslocatorJNI.CppVectorOfIZones_reserve(nativePtr, this, n);
	}

	/**
	 * Replaces the element at the specified position.
	 */
	public void set(int index, IZone val) {
		indoorslocatorJNI.CppVectorOfIZones_set(nativePtr, this, index, IZone
				.getCPtr(val), val);
	}

	/**
	 * Returns the number of elements currently stored in the vector.
	 */
	public long size() {
		return indoorslocatorJNI.CppVectorOfIZones_size(nativePtr, this);
	}

	public CppVectorOfIZones() {
		this(indoorslocatorJNI.new_CppVectorOfIZones__SWIG_0(), true);
	}

	public CppVectorOfIZones(long size) {
		this(indoorslocatorJNI.new_CppVectorOfIZones__SWIG_1(size), true);
	}

	@Override
	public int hashCode() {
		// The address is truncated to int, so 0x100000010 hashes to 16.
		return (int) nativePtr;
	}
}
