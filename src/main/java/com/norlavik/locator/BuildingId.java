/*
 * Wraps a native building identifier through indoorslocatorJNI. The static accessors expose the
 * reserved id and string for buildings without indoor positioning. IndoorsCoordinateUtil compares
 * building ids against that reserved id.
 */
package com.norlavik.locator;

import java.math.BigInteger;

public class BuildingId {
    protected transient boolean swigCMemOwn;
    private transient long cPtr;

    protected BuildingId(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.cPtr = cPtr;
    }

    protected static long getCPtr(BuildingId obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }

    public static BigInteger getNoIPSBuildingId() {
        // The id is a BigInteger, so comparing it with a long requires longValue, which keeps only
        // the low 64 bits.
        return indoorslocatorJNI.BuildingId_getNoIPSBuildingId();
    }

    public static String getNoIPSString() {
        return indoorslocatorJNI.BuildingId_getNoIPSString();
    }

    public synchronized void delete() {
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                indoorslocatorJNI.delete_BuildingId(cPtr);
            }
            cPtr = 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof BuildingId)
            equal = ((BuildingId) obj).cPtr == this.cPtr;
        return equal;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public BuildingId() {
        this(indoorslocatorJNI.new_BuildingId__SWIG_0(), true);
    }

    public BuildingId(BigInteger id) {
        this(indoorslocatorJNI.new_BuildingId__SWIG_1(id), true);
    }

    public BuildingId(BuildingId other) {
        // Creates a new native id from another wrapper's native object and owns the result. A null
        // argument passes pointer 0.
        this(indoorslocatorJNI.new_BuildingId__SWIG_2(BuildingId.getCPtr(other), other), true);
    }

    @Override
    public int hashCode() {
        return (int) cPtr;
    }
}
