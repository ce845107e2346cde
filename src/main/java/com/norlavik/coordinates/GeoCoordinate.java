/*
 * A three-component CoordinateND laid out as latitude, longitude and altitude. The E6 methods
 * convert between the stored doubles and integers holding millionths.
 */
package com.norlavik.coordinates;

public class GeoCoordinate extends CoordinateND {
    private static final long serialVersionUID = -652892848368761913L;

    public GeoCoordinate() {
    }

    public GeoCoordinate(double... doubleValue) {
        // Keeps the first three values; fewer than three throws IndexOutOfBoundsException.
        super(3, doubleValue);
    }

    public GeoCoordinate(int latitudeE6, int longitudeE6, double altitude) {
        // For example, latitudeE6 52520000 is stored as 52.52.
        super(3, new double[]{((double) latitudeE6) * 1.0E-6d, ((double) longitudeE6) * 1.0E-6d, altitude});
    }

    public GeoCoordinate(CoordinateND coordinate) {
        // Takes the other coordinate's first three values, so the source needs at least three
        // dimensions.
        this(coordinate.coordinateData);
    }

    public double getLatitude() {
        return coordinateData[0];
    }

    public int getLatitudeE6() {
        // The cast truncates toward zero. A product that lands just below a whole number in binary
        // floating point drops to the integer below it.
        return (int) (coordinateData[0] * 1000000.0d);
    }

    public double getLongitude() {
        return coordinateData[1];
    }

    public int getLongitudeE6() {
        return (int) (coordinateData[1] * 1000000.0d);
    }

    public double getAltitude() {
        return coordinateData[2];
    }

    public void setLatitude(double latitude) {
        coordinateData[0] = latitude;
    }

    public void setLatitudeE6(int latitudeE6) {
        coordinateData[0] = ((double) latitudeE6) * 1.0E-6d;
    }

    public void setLongitude(double longitude) {
        coordinateData[1] = longitude;
    }

    public void setLongitudeE6(int longitudeE6) {
        coordinateData[1] = ((double) longitudeE6) * 1.0E-6d;
    }

    public void setAltitude(double altitude) {
        coordinateData[2] = altitude;
    }

    public String toString() {
        return "GeoCoordinate [latitude, longitude, altitude = (" + getLatitude() + ", " + getLongitude() + ", " + getAltitude() + ")]";
    }
}
