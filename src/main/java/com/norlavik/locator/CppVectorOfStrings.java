package com.norlavik.locator;

/**
 * Java handle on a native vector of strings, driven through indoorslocatorJNI.
 */
public class CppVectorOfStrings {
	protected transient boolean swigCMemOwn;
	private transient long nativePtr;

	/**
	 * bMemoryOwn true makes delete() free the native vector.
	 */
	protected CppVectorOfStrings(long cPtr, boolean bMemoryOwn) {
		swigCMemOwn = bMemoryOwn;
		nativePtr = cPtr;
	}

	protected static long getCPtr(CppVectorOfStrings obj) {
		return (obj == null) ? 0 : obj.nativePtr;
	}

	/**
	 * Adds an element to the end of the vector.
	 */
	public void add(String x) {
		// The String goes to native code directly, with no wrapper address.
		indoorslocatorJNI.CppVectorOfStrings_add(nativePtr, this, x);
	}

	/**
	 * Returns the number of elements the vector can store before it is required
	 * to increase its memory allocation.
	 */
	public long capacity() {
		return indoorslocatorJNI.CppVectorOfStrings_capacity(nativePtr, this);
	}

	/**
	 * Removes all elements from the vector.
	 */
	public void clear() {
		indoorslocatorJNI.CppVectorOfStrings_clear(nativePtr, this);
	}

	/**
	 * Ownership is reset before freeing, so a second call or finalize does nothing.
	 */
	public synchronized void delete() {
		if (nativePtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				indoorslocatorJNI.delete_CppVectorOfStrings(nativePtr);
			}
			nativePtr = 0;
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Equality is by native address, not by contents.
		return obj instanceof CppVectorOfStrings ? ((CppVectorOfStrings) obj).nativePtr == nativePtr
				: false;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Returns the element at the specified position.
	 */
	public String get(int index) {
		// Returns a plain String, so there is no element wrapper to delete.
		return indoorslocatorJNI.CppVectorOfStrings_get(nativePtr, this, index);
	}

	/**
	 * Returns true if the vector is empty; false otherwise.
	 */
	public boolean isEmpty() {
		return indoorslocatorJNI.CppVectorOfStrings_isEmpty(nativePtr, this);
	}

	/**
	 * Reserves storage for at least a specified number of elements.
	 */
	public void reserve(long n) {
		indoorslocatorJNI.CppVectorOfStrings_reserve(nativePtr, this, n);
	}

	/**
	 * Replaces the element at the specified position.
	 */
	public void set(int index, String val) {
		indoorslocatorJNI.CppVectorOfStrings_set(nativePtr, this, index, val);
	}

	/**
	 * Returns the number of elements currently stored in the vector.
	 */
	public long size() {
		return indoorslocatorJNI.CppVectorOfStrings_size(nativePtr, this);
	}

	public CppVectorOfStrings() {
		this(indoorslocatorJNI.new_CppVectorOfStrings__SWIG_0(), true);
	}

	public CppVectorOfStrings(long size) {
		this(indoorslocatorJNI.new_CppVectorOfStrings__SWIG_1(size), true);
	}

	@Override
	public int hashCode() {
		// Hash is the low 32 bits of the address.
		return (int) nativePtr;
	}
}
