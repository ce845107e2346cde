/*
 * Static geographic conversions, each passing its arguments to indoorslocatorJNI and wrapping the
 * native result. They cover distances between GlobalLocation pairs, and conversions between global
 * positions and flat, building, polar or 3D coordinates. Others convert angles or store a last
 * position, written by setLastNoIpsPosition and read back by getLastNoIpsPosition. Every returned
 * object wrapper owns its native memory. An instance can be built, but its only use here is its
 * own native object and delete.
 */
package com.norlavik.locator;

public class GeoLocationUtil {
  private transient long nativePtr;
  protected transient boolean swigCMemOwn;

  protected GeoLocationUtil(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(GeoLocationUtil obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object made by the public constructor; the static methods do not use it.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        indoorslocatorJNI.delete_GeoLocationUtil(nativePtr);
      }
      nativePtr = 0;
    }
  }

  /**
   * Returns a new owning Distance. Each wrapper argument is sent as its address plus the object,
   * with null becoming address 0.
   */
  public static Distance distanceCosine(GlobalLocation from, GlobalLocation to) {
    return new Distance(indoorslocatorJNI.GeoLocationUtil_distanceCosine(GlobalLocation.getCPtr(from), from, GlobalLocation.getCPtr(to), to), true);
  }

  /**
   * Same inputs and result type as distanceCosine, computed by a separate native routine.
   */
  public static Distance distanceHaversine(GlobalLocation from, GlobalLocation to) {
    return new Distance(indoorslocatorJNI.GeoLocationUtil_distanceHaversine(GlobalLocation.getCPtr(from), from, GlobalLocation.getCPtr(to), to), true);
  }

  /**
   * Reads the native state that setLastNoIpsPosition writes and returns it in a new owning
   * wrapper.
   */
  public static GlobalLocation getLastNoIpsPosition() {
    return new GlobalLocation(indoorslocatorJNI.GeoLocationUtil_getLastNoIpsPosition(), true);
  }

  /**
   * Takes a plain latitude rather than a GlobalLocation and returns a new owning Coordinate2D.
   */
  public static Coordinate2D getRadiiOfCurvature(double latitude) {
    return new Coordinate2D(indoorslocatorJNI.GeoLocationUtil_getRadiiOfCurvature(latitude), true);
  }

  /**
   * Takes position first and origin second, the reverse of transformFlat, so swapping them sends
   * the wrong point as origin.
   */
  public static Coordinate2D retransformFlat(GlobalLocation position, GlobalLocation origin) {
    return new Coordinate2D(indoorslocatorJNI.GeoLocationUtil_retransformFlat(GlobalLocation.getCPtr(position), position, GlobalLocation.getCPtr(origin), origin), true);
  }

  public static void setLastNoIpsPosition(GlobalLocation position) {
    indoorslocatorJNI.GeoLocationUtil_setLastNoIpsPosition(GlobalLocation.getCPtr(position), position);
  }

  /**
   * buildingRotation is a float, passed along with both locations.
   */
  public static Coordinate2D toBuildingCoordinate(GlobalLocation position, GlobalLocation buildingPosition, float buildingRotation) {
    return new Coordinate2D(indoorslocatorJNI.GeoLocationUtil_toBuildingCoordinate(GlobalLocation.getCPtr(position), position, GlobalLocation.getCPtr(buildingPosition), buildingPosition, buildingRotation), true);
  }

  public static double toDegrees(double radians) {
    return indoorslocatorJNI.GeoLocationUtil_toDegrees(radians);
  }

  public static Coordinate2D toDeltaEastNorth(PolarCoordinate2D polar) {
    return new Coordinate2D(indoorslocatorJNI.GeoLocationUtil_toDeltaEastNorth(PolarCoordinate2D.getCPtr(polar), polar), true);
  }

  public static PolarCoordinate2D toDistanceBearing(Coordinate2D flat) {
    return new PolarCoordinate2D(indoorslocatorJNI.GeoLocationUtil_toDistanceBearing(Coordinate2D.getCPtr(flat), flat), true);
  }

  /**
   * Overload that takes its reference from an InputManager instead of explicit origin, latFactor
   * and rotation values.
   */
  public static GlobalLocation toGlobalLocation(Coordinate3D position, InputManager reference) {
    return new GlobalLocation(indoorslocatorJNI.GeoLocationUtil_toGlobalLocation__SWIG_1(Coordinate3D.getCPtr(position), position, InputManager.getCPtr(reference), reference), true);
  }

  /**
   * Overload with an explicit origin. outlierDistance and latFactor are ints and rotation is a
   * float, all passed unchanged.
   */
  public static GlobalLocation toGlobalLocation(Coordinate3D position, GlobalLocation origin, int outlierDistance, int latFactor, float rotation) {
    return new GlobalLocation(indoorslocatorJNI.GeoLocationUtil_toGlobalLocation__SWIG_0(Coordinate3D.getCPtr(position), position, GlobalLocation.getCPtr(origin), origin, outlierDistance, latFactor, rotation), true);
  }

  public static double toRadians(double degrees) {
    return indoorslocatorJNI.GeoLocationUtil_toRadians(degrees);
  }

  /**
   * matrix and heightFun are sent by address only, unlike the other wrappers here; null becomes
   * address 0.
   */
  public static GlobalLocation transformCoefficient(Coordinate3D coordinate, SWIGTYPE_p_std__arrayT_std__arrayT_double_2_t_2_t matrix, SWIGTYPE_p_std__arrayT_double_2_t heightFun) {
    return new GlobalLocation(indoorslocatorJNI.GeoLocationUtil_transformCoefficient(Coordinate3D.getCPtr(coordinate), coordinate, SWIGTYPE_p_std__arrayT_std__arrayT_double_2_t_2_t.getCPtr(matrix), SWIGTYPE_p_std__arrayT_double_2_t.getCPtr(heightFun)), true);
  }

  /**
   * Takes origin first and position second.
   */
  public static GlobalLocation transformFlat(GlobalLocation origin, Coordinate2D position) {
    return new GlobalLocation(indoorslocatorJNI.GeoLocationUtil_transformFlat(GlobalLocation.getCPtr(origin), origin, Coordinate2D.getCPtr(position), position), true);
  }

  public GeoLocationUtil() {
    this(indoorslocatorJNI.new_GeoLocationUtil(), true);
  }

  public boolean equals(Object other) {
    return other instanceof GeoLocationUtil && ((GeoLocationUtil)other).nativePtr == this.nativePtr;
  }

  public int hashCode() {
    return (int)nativePtr;
  }

}
