/*
 * Gives Java access to a native future of NetworkStatus through a long handle. valid,
 * wait_complete and wait_for are forwarded to the native object, and get and wait_for decode
 * native int codes into NetworkStatus and FutureStatus. Public constructors own the future they
 * create, and delete frees it once.
 */
package com.norlavik.locator;

/**
 * Future holding the NetworkStatus of an asynchronous request.
 */
public class CppFutureOfNetworkStatus {
    protected transient boolean swigCMemOwn;
    private transient long cPtr;

    protected CppFutureOfNetworkStatus(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        this.cPtr = cPtr;
    }

    protected static long getCPtr(CppFutureOfNetworkStatus obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }

    /**
     * Being synchronized with a zero check means delete from user code and from finalize cannot
     * free the object twice.
     */
    public synchronized void delete() {
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                indoorslocatorJNI.delete_CppFutureOfNetworkStatus(cPtr);
            }
            cPtr = 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof CppFutureOfNetworkStatus) && ((CppFutureOfNetworkStatus) o).cPtr == this.cPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public int hashCode() {
        return (int) cPtr;
    }

    public NetworkStatus get() {
        // Throws IllegalArgumentException if the native code matches no NetworkStatus constant.
        return NetworkStatus.swigToEnum(indoorslocatorJNI.CppFutureOfNetworkStatus_get(cPtr, this));
    }

    public boolean valid() {
        return indoorslocatorJNI.CppFutureOfNetworkStatus_valid(cPtr, this);
    }

    public void wait_complete() {
        indoorslocatorJNI.CppFutureOfNetworkStatus_wait_complete(cPtr, this);
    }

    public FutureStatus wait_for(long rel_time) {
        return FutureStatus.swigToEnum(indoorslocatorJNI.CppFutureOfNetworkStatus_wait_for(cPtr, this, rel_time));
    }

    public CppFutureOfNetworkStatus() {
        this(indoorslocatorJNI.new_CppFutureOfNetworkStatus__SWIG_0(), true);
    }

    public CppFutureOfNetworkStatus(SWIGTYPE_p_std__shared_ptrT_indoors__IFutureT_indoors__NetworkStatus_t_t res) {
        // A null res yields handle 0 for the native constructor, and the result is owned by this
        // wrapper.
        this(indoorslocatorJNI.new_CppFutureOfNetworkStatus__SWIG_1(SWIGTYPE_p_std__shared_ptrT_indoors__IFutureT_indoors__NetworkStatus_t_t.getCPtr(res)), true);
    }
}
