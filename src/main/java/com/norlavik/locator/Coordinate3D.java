/*
 * Extends Coordinate2D with an integer floor index. It keeps its own handle to the derived native
 * object, while the base holds the upcast handle used by the inherited x and y accessors.
 */
package com.norlavik.locator;

/**
 * Represents a three-dimensional coordinate in the local coordinate system of
 * a building.
 * <p/>
 * The Coordinate3D class encapsulates a three-tuple of building local
 * coordinates for viewing on the default plane and the floor index
 * (z-coordinate).
 */
public class Coordinate3D extends Coordinate2D {
    private transient long cPtr;

    protected Coordinate3D(long cPtr, boolean cMemoryOwn) {
        super(indoorslocatorJNI.Coordinate3D_SWIGUpcast(cPtr), cMemoryOwn);
        this.cPtr = cPtr;
    }

    protected static long getCPtr(Coordinate3D obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }

    public static Coordinate3D nan() {
        return new Coordinate3D(indoorslocatorJNI.Coordinate3D_nan(), true);
    }

    public static Coordinate3D zero() {
        return new Coordinate3D(indoorslocatorJNI.Coordinate3D_zero(), true);
    }

    @Override
    public synchronized void delete() {
        // Frees the derived object if owned and clears the shared flag, so super.delete only
        // zeroes the base handle instead of freeing again.
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                indoorslocatorJNI.delete_Coordinate3D(cPtr);
            }
            cPtr = 0;
        }
        super.delete();
    }

    @Override
    public boolean equals(Object o) {
        // Matches only Coordinate3D wrappers with the same derived handle; a plain Coordinate2D
        // argument is never equal, even one viewing the same object.
        return (o instanceof Coordinate3D) && ((Coordinate3D) o).cPtr == this.cPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    @Override
    public int hashCode() {
        return (int) cPtr;
    }

    /**
     * Gets the floor index (z-coordinate).
     */
    public int getFloor() {
        return indoorslocatorJNI.Coordinate3D_floor_get(cPtr, this);
    }

    public void setFloor(int floor) {
        indoorslocatorJNI.Coordinate3D_floor_set(cPtr, this, floor);
    }

    public Coordinate3D() {
        this(indoorslocatorJNI.new_Coordinate3D__SWIG_0(), true);
    }

    public Coordinate3D(double x, double y, int floor, DistanceUnit unit) {
        this(indoorslocatorJNI.new_Coordinate3D__SWIG_1(x, y, floor, unit.swigValue()), true);
    }

    /**
     * This overload takes a Coordinate3D; when the argument's static type is Coordinate2D, Java
     * picks the inherited two-dimensional overload instead.
     */
    public boolean equals(Coordinate3D other) {
        return indoorslocatorJNI.Coordinate3D_equals(cPtr, this, Coordinate3D.getCPtr(other), other);
    }

    public Coordinate3D(Distance x, Distance y, int floor) {
        this(indoorslocatorJNI.new_Coordinate3D__SWIG_2(Distance.getCPtr(x), x, Distance.getCPtr(y), y, floor), true);
    }
}
