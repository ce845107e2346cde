/*
 * Holds a point of any dimension as a double array whose length is the dimension count. The
 * constructors and setCoordinateData all go through initFromArray, which checks the count and
 * copies that many leading values. getCoordinateData hands out the internal array itself, so
 * writes through it change this object. Equality and hashing depend only on the exact class and
 * the array contents.
 */
package com.norlavik.coordinates;

import java.util.Arrays;

import com.google.common.base.Preconditions;

public class CoordinateND implements CoordinateDataHolder {
    private static final long serialVersionUID = -5520444229248296327L;
    /**
     * Stays null only when the no-argument constructor is used.
     */
    protected double[] coordinateData;

    public CoordinateND(double... doubleValue) {
        initFromArray(doubleValue.length, doubleValue);
    }

    protected CoordinateND(int nDimensions, double... doubleValue) {
        initFromArray(nDimensions, doubleValue);
    }

    /**
     * Leaves coordinateData null for subclasses; getNDimensions and the component accessors need
     * it set.
     */
    protected CoordinateND() {
    }

    public CoordinateND(CoordinateND coordinateND) {
        // Reads the other object's array directly and copies it, so the two never share storage.
        initFromArray(coordinateND.getNDimensions(), coordinateND.coordinateData);
    }

    public int getNDimensions() {
        return coordinateData.length;
    }

    @Override
    public double[] getCoordinateData() {
        return coordinateData;
    }

    protected void initFromArray(int nDimensions, double... doubleValue) {
        Preconditions.checkArgument(nDimensions > 0, "Number of dimensions %s is not > 0", nDimensions);
        // checkPositionIndex passes when nDimensions <= length. For example, n = 3 with 4 source
        // values keeps the first 3, while 2 source values throw IndexOutOfBoundsException.
        Preconditions.checkPositionIndex(nDimensions, doubleValue.length, "Source is coordinateData of size " + doubleValue.length + " -  must have at least " + nDimensions + " entries");
        // Copies, so later changes to the caller's array do not reach this object.
        coordinateData = Arrays.copyOf(doubleValue, nDimensions);
    }

    public CoordinateND(int nDimensions) {
        Preconditions.checkArgument(nDimensions > 0, "Number of dimensions %s is not > 0", nDimensions);
        coordinateData = new double[nDimensions];
    }

    public void copyCoordinateData(CoordinateDataHolder source) {
        // The source must have at least as many entries as this object has dimensions; any extra
        // entries are dropped.
        setCoordinateData(source.getCoordinateData());
    }

    public int hashCode() {
        // Depends only on the array contents, which matches equals.
        return Arrays.hashCode(coordinateData) + 31;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match is required, so a CoordinateND and a GeoCoordinate holding the same
        // values are not equal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        CoordinateND other = (CoordinateND) obj;
        if (Arrays.equals(coordinateData, other.coordinateData)) {
            return true;
        }
        return false;
    }

    public double getComponent(int idx) {
        // The valid range is 0 to length - 1; the message's closing bracket includes length.
        Preconditions.checkElementIndex(idx, coordinateData.length, "Trying to get component " + idx + " which is out of range [0," + coordinateData.length + "]");
        return coordinateData[idx];
    }

    public void setComponent(int idx, double d) {
        Preconditions.checkElementIndex(idx, coordinateData.length, "Trying to set component " + idx + " which is out of range [0," + coordinateData.length + "]");
        coordinateData[idx] = d;
    }

    public String toString() {
        return "CoordinateND [" + (coordinateData != null ? "coordinateData=" + Arrays.toString(coordinateData) : "") + "]";
    }

    public void setCoordinateData(double[] values) {
        // The current dimension count is kept, so the array length never changes after
        // construction.
        initFromArray(getNDimensions(), values);
    }
}
