/*
 * Wraps a native future of a CacheManagerStatus, the type the asynchronous CacheManager loads
 * return. valid, wait_complete and wait_for query or wait on the future, and get decodes its int
 * result into the enum. The wrapper owns the native future and frees it on delete or finalize.
 */
package com.norlavik.locator;

public class CppFutureOfCacheManagerStatus {
    protected transient boolean swigCMemOwn;
    private transient long cPtr;

    protected CppFutureOfCacheManagerStatus(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        this.cPtr = cPtr;
    }

    protected static long getCPtr(CppFutureOfCacheManagerStatus obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }

    public synchronized void delete() {
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                indoorslocatorJNI.delete_CppFutureOfCacheManagerStatus(cPtr);
            }
            cPtr = 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof CppFutureOfCacheManagerStatus) && ((CppFutureOfCacheManagerStatus) o).cPtr == this.cPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public int hashCode() {
        return (int) cPtr;
    }

    public CacheManagerStatus get() {
        // An int with no matching constant makes swigToEnum throw IllegalArgumentException.
        return CacheManagerStatus.swigToEnum(indoorslocatorJNI.CppFutureOfCacheManagerStatus_get(cPtr, this));
    }

    public boolean valid() {
        return indoorslocatorJNI.CppFutureOfCacheManagerStatus_valid(cPtr, this);
    }

    public void wait_complete() {
        indoorslocatorJNI.CppFutureOfCacheManagerStatus_wait_complete(cPtr, this);
    }

    public FutureStatus wait_for(long rel_time) {
        // rel_time goes to native code unchanged, and the returned int code is decoded into a
        // FutureStatus.
        return FutureStatus.swigToEnum(indoorslocatorJNI.CppFutureOfCacheManagerStatus_wait_for(cPtr, this, rel_time));
    }

    public CppFutureOfCacheManagerStatus() {
        this(indoorslocatorJNI.new_CppFutureOfCacheManagerStatus__SWIG_0(), true);
    }

    public CppFutureOfCacheManagerStatus(SWIGTYPE_p_std__shared_ptrT_indoors__IFutureT_indoors__CacheManagerStatus_t_t res) {
        // Takes the handle out of the shared-pointer wrapper, which is 0 when res is null, and
        // builds a new owned future from it.
        this(indoorslocatorJNI.new_CppFutureOfCacheManagerStatus__SWIG_1(SWIGTYPE_p_std__shared_ptrT_indoors__IFutureT_indoors__CacheManagerStatus_t_t.getCPtr(res)), true);
    }
}
