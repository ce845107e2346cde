/*
 * Wraps a native settable result holding a NetworkStatus. set stores a status through the handle,
 * and delete frees the object once when owned.
 */
package com.norlavik.locator;

/**
 * Generic Async Result. Used to set values.
 */
public class CppAsyncResultOfNetworkStatus {
    protected transient boolean swigCMemOwn;
    /**
     * Handle of the native object, zeroed by delete so that any later delete does nothing.
     */
    private transient long cPtr;

    protected CppAsyncResultOfNetworkStatus(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        this.cPtr = cPtr;
    }

    protected static long getCPtr(CppAsyncResultOfNetworkStatus obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }

    public synchronized void delete() {
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                indoorslocatorJNI.delete_CppAsyncResultOfNetworkStatus(cPtr);
            }
            cPtr = 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof CppAsyncResultOfNetworkStatus) && ((CppAsyncResultOfNetworkStatus) o).cPtr == this.cPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public int hashCode() {
        return (int) cPtr;
    }

    public void set(NetworkStatus arg) {
        // Only the status's int code crosses to native code, so a null status throws
        // NullPointerException first.
        indoorslocatorJNI.CppAsyncResultOfNetworkStatus_set(cPtr, this, arg.swigValue());
    }
}
