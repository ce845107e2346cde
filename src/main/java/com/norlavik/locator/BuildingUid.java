/*
 * Wraps a native building identifier behind a long handle. The public constructors create a native
 * object that this wrapper owns, and delete, whether called directly or from finalize, frees that
 * object once and then zeroes the handle.
 */
package com.norlavik.locator;

import java.math.BigInteger;

/**
 * A global, unique identifier for a building
 */
public class BuildingUid {
    protected transient boolean swigCMemOwn;
    private transient long cPtr;

    protected BuildingUid(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        this.cPtr = cPtr;
    }

    protected static long getCPtr(BuildingUid obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }

    /**
     * Idempotent: clearing the ownership flag before the native free and zeroing the handle
     * afterwards make any later call a no-op.
     */
    public synchronized void delete() {
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                indoorslocatorJNI.delete_BuildingUid(cPtr);
            }
            cPtr = 0;
        }
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof BuildingUid) && ((BuildingUid) o).cPtr == this.cPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public int hashCode() {
        return (int) cPtr;
    }

    public BuildingUid(BigInteger uid) {
        this(indoorslocatorJNI.new_BuildingUid__SWIG_0(uid), true);
    }

    public BuildingUid(BuildingUid uid) {
        // Builds a new owned native object from the handle of uid; a null uid passes handle 0 to
        // the native constructor.
        this(indoorslocatorJNI.new_BuildingUid__SWIG_1(getCPtr(uid), uid), true);
    }
}
