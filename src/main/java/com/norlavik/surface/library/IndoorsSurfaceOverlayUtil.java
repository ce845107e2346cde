/*
 * Converts building coordinates to canvas pixels for overlays. A distance is divided by the
 * current tiles' mm per pixel over the zoom factor, and the map offset from SurfaceState is added
 * for absolute positions.
 */
package com.norlavik.surface.library;

import com.norlavik.shared.Coordinate;

public final class IndoorsSurfaceOverlayUtil
{
  private IndoorsSurfaceOverlayUtil()
  {
    // The class has only static methods, so creating an instance throws.
    throw new RuntimeException("do not instantiate this class");
  }

  public static CanvasCoordinate buildingCoordinateToCanvasAbsolute(SurfaceState state, float x, float y)
  {
    CanvasCoordinate c = new CanvasCoordinate();
    c.x = buildingDistanceToCanvasAbsolute(state, x, state.getMapX());
    c.y = buildingDistanceToCanvasAbsolute(state, y, state.getMapY());
    return c;
  }

  public static float buildingDistanceToCanvasAbsolute(SurfaceState state, float distance, float referenceCoordinate)
  {
    return buildingDistanceToCanvasRelative(state, distance) + referenceCoordinate;
  }

  public static float buildingDistanceToCanvasRelative(SurfaceState state, float distance)
  {
    // For example, at 20 mm per pixel and zoom 2, a distance of 1000 gives 1000 / (20 / 2) = 100
    // px.
    return (float)(distance / (state.currentTiles.getMmPerPixel() / state.mapZoomFactor));
  }

  public static CanvasCoordinate buildingCoordinateToCanvasAbsolute(SurfaceState state, Coordinate c)
  {
    return buildingCoordinateToCanvasAbsolute(state, c.x, c.y);
  }

  public static class CanvasCoordinate
  {
    public float x;
    public float y;

    public CanvasCoordinate()
    {
    }
  }
}
