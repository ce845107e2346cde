/*
 * Wraps a native growable sequence whose elements are ILocatorStrategy references held by address,
 * reached through indoorslocatorJNI. add and set pass each strategy's native address, with null
 * becoming 0 through getCPtr. get maps a 0 element back to null and otherwise returns a non-owning
 * wrapper. The vector itself is owned when made by a public constructor, and delete, also run from
 * finalize, frees it once.
 */
package com.norlavik.locator;

public class CppVectorOfILocatorStrategyPtrs {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected CppVectorOfILocatorStrategyPtrs(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CppVectorOfILocatorStrategyPtrs obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native free and the address zeroed after, so only the first
   * call frees the vector.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_CppVectorOfILocatorStrategyPtrs(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long size() {
    return indoorslocatorJNI.CppVectorOfILocatorStrategyPtrs_size(swigCPtr, this);
  }

  public long capacity() {
    return indoorslocatorJNI.CppVectorOfILocatorStrategyPtrs_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    indoorslocatorJNI.CppVectorOfILocatorStrategyPtrs_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return indoorslocatorJNI.CppVectorOfILocatorStrategyPtrs_isEmpty(swigCPtr, this);
  }

  public void clear() {
    indoorslocatorJNI.CppVectorOfILocatorStrategyPtrs_clear(swigCPtr, this);
  }

  public void add(ILocatorStrategy x) {
    indoorslocatorJNI.CppVectorOfILocatorStrategyPtrs_add(swigCPtr, this, ILocatorStrategy.getCPtr(x), x);
  }

  /**
   * This is the only vector getter here that checks for address 0, so a null strategy put in with
   * add or set comes back out as null.
   */
  public ILocatorStrategy get(int i) {
    long cPtr = indoorslocatorJNI.CppVectorOfILocatorStrategyPtrs_get(swigCPtr, this, i);
    // The wrapper is created without ownership, so deleting it never frees the strategy stored in
    // the vector.
    return (cPtr == 0) ? null : new ILocatorStrategy(cPtr, false);
  }

  /**
   * The strategy's address is stored, not a copy, so val's native object must outlive its use
   * through this vector.
   */
  public void set(int i, ILocatorStrategy val) {
    indoorslocatorJNI.CppVectorOfILocatorStrategyPtrs_set(swigCPtr, this, i, ILocatorStrategy.getCPtr(val), val);
  }

  public CppVectorOfILocatorStrategyPtrs() {
    this(indoorslocatorJNI.new_CppVectorOfILocatorStrategyPtrs__SWIG_0(), true);
  }

  public CppVectorOfILocatorStrategyPtrs(long n) {
    this(indoorslocatorJNI.new_CppVectorOfILocatorStrategyPtrs__SWIG_1(n), true);
  }

  /**
   * Equality compares the addresses of the vectors, not the strategies they contain.
   */
  public boolean equals(Object obj) {
	    boolean equal = false;
	    if (obj instanceof CppVectorOfILocatorStrategyPtrs)
	      equal = ((CppVectorOfILocatorStrategyPtrs)obj).swigCPtr == this.swigCPtr;
	    return equal;
  }

  /**
   * Only the low 32 bits of the address feed the hash.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

}
