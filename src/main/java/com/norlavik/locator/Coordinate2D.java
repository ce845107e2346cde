/*
 * Wraps a native two-dimensional building coordinate whose x and y are Distance values. The
 * constructors, nan, zero and rotate each return an owned object, while getX and getY return views
 * that do not own their handles. Coordinate3D extends this class and shares its ownership flag.
 */
package com.norlavik.locator;

/**
 * Represents a two-dimensional coordinate in the local coordinate system of
 * a building.
 * <p/>
 * The Coordinate2D class encapsulates a two-tuple of building local
 * coordinates for viewing on the default plane.
 * <p/>
 * The two-dimensional coordinate tuple describes both the position x in
 * horizontal and y in vertical axis.
 */
public class Coordinate2D {
    protected transient boolean swigCMemOwn;
    private transient long cPtr;

    protected Coordinate2D(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        this.cPtr = cPtr;
    }

    protected static long getCPtr(Coordinate2D obj) {
        return (obj == null) ? 0 : obj.cPtr;
    }

    public static Coordinate2D nan() {
        // Each factory call allocates a fresh native coordinate that the returned wrapper owns.
        return new Coordinate2D(indoorslocatorJNI.Coordinate2D_nan(), true);
    }

    public static Coordinate2D zero() {
        return new Coordinate2D(indoorslocatorJNI.Coordinate2D_zero(), true);
    }

    public synchronized void delete() {
        if (cPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                indoorslocatorJNI.delete_Coordinate2D(cPtr);
            }
            cPtr = 0;
        }
    }

    public Distance distance(Coordinate2D other) {
        return new Distance(indoorslocatorJNI.Coordinate2D_distance(cPtr, this, Coordinate2D.getCPtr(other), other), true);
    }

    @Override
    public boolean equals(Object o) {
        // Compares handles only. Value comparison is the equals(Coordinate2D) overload, which Java
        // picks when the argument's static type is Coordinate2D, while collections always use this
        // method.
        return (o instanceof Coordinate2D) && ((Coordinate2D) o).cPtr == this.cPtr;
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
     * Returns the x-coordinate (horizontal position).
     */
    public Distance getX() {
        // The local cPtr shadows the field. The returned Distance does not own the handle, so its
        // delete frees nothing, and a zero handle gives null.
        long cPtr = indoorslocatorJNI.Coordinate2D_x_get(this.cPtr, this);
        return ((cPtr == 0) ? null : new Distance(cPtr, false));
    }

    /**
     * Returns the y-coordinate (vertical position).
     */
    public Distance getY() {
        long cPtr = indoorslocatorJNI.Coordinate2D_y_get(this.cPtr, this);
        return ((cPtr == 0) ? null : new Distance(cPtr, false));
    }

    public Coordinate2D rotate(double radian) {
        // radian is an angle in radians, and the result is a new owned coordinate.
        return new Coordinate2D(indoorslocatorJNI.Coordinate2D_rotate(cPtr, this, radian), true);
    }

    public void setX(Distance coordinate) {
        indoorslocatorJNI.Coordinate2D_x_set(cPtr, this, Distance.getCPtr(coordinate), coordinate);
    }

    public void setY(Distance coordinate) {
        indoorslocatorJNI.Coordinate2D_y_set(cPtr, this, Distance.getCPtr(coordinate), coordinate);
    }

    public void toPolarCoordinate(PolarCoordinate2D polarCoordinate) {
        // Writes into the given PolarCoordinate2D rather than returning one, so the caller must
        // create it first.
        indoorslocatorJNI.Coordinate2D_toPolarCoordinate(cPtr, this, PolarCoordinate2D.getCPtr(polarCoordinate), polarCoordinate);
    }

    public Coordinate2D() {
        this(indoorslocatorJNI.new_Coordinate2D__SWIG_0(), true);
    }

    public Coordinate2D(double x, double y, DistanceUnit unit) {
        // unit is passed as its int code, so a null unit throws NullPointerException before any
        // native call.
        this(indoorslocatorJNI.new_Coordinate2D__SWIG_1(x, y, unit.swigValue()), true);
    }

    public boolean equals(Coordinate2D other) {
        return indoorslocatorJNI.Coordinate2D_equals(cPtr, this, Coordinate2D.getCPtr(other), other);
    }

    public Coordinate2D(Distance x, Distance y) {
        this(indoorslocatorJNI.new_Coordinate2D__SWIG_2(Distance.getCPtr(x), x, Distance.getCPtr(y), y), true);
    }
}
