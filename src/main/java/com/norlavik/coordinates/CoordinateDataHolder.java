package com.norlavik.coordinates;

/** Holds the components of a coordinate as an array, so other coordinates can copy them. */
public interface CoordinateDataHolder {
    double[] getCoordinateData();
}
