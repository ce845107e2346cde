/*
 * Draws zones for the floor on display as filled polygons with a frame and the zone name placed at
 * the mean of their corners. paint picks the zones: every zone in the state when paintAllZones is
 * set, otherwise the temporary and then the permanent highlighted lists. initialize sets up the
 * paints from the configuration and stores the frame width and text size, which paintZone scales
 * to the current zoom on each draw.
 */
package com.norlavik.surface;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.norlavik.library.model.Zone;
import com.norlavik.shared.Coordinate;
import com.norlavik.surface.library.IndoorsSurfaceOverlay;
import com.norlavik.surface.library.IndoorsSurfaceOverlayUtil;
import com.norlavik.surface.library.SurfacePainterConfiguration;
import com.norlavik.surface.library.SurfaceState;

import java.util.Collection;
import java.util.List;

public class ZoneOverlay implements IndoorsSurfaceOverlay {
	
	// INSTANCE VARIABLES

	// -------------------------------------------------------------------------
	private final Paint zoneInnerPaint;

	private final Paint zoneFramePaint;

	private final Paint zoneNamePaint;
	
	/**
	 * Read from the configuration's pixel size, but paintZone passes it through
	 * buildingDistanceToCanvasRelative, so it is used as a building distance.
	 */
	public int zoneFrameStrokeWidth;
	
	/**
	 * paintZone scales it by zoom over mm per pixel: 500 at zoom 1 and 20 mm per pixel gives 25 px
	 * text.
	 */
	public int zoneNameTextSize;

	// CONSTRUCTOR

	// -------------------------------------------------------------------------
	public ZoneOverlay() {
		this.zoneInnerPaint = new Paint();

		this.zoneFramePaint = new Paint();

		this.zoneNamePaint = new Paint();
	}

	// PRIVATE METHODS

	// -------------------------------------------------------------------------
	private void paintZones(Canvas c, SurfaceState state, Collection<Zone> zones) {
		for (Zone zone : zones) {
			paintZone(c, state, zone);
		}
	}

	// INTERFACE METHODS IndoorsSurfaceOverlay

	// -----------------------------------------------------------------------
	@Override
	public void destroy() {
	}

	@Override
	public void initialize(SurfacePainterConfiguration configuration) {
		configuration.getZonePaintInnerPaintConfiguration().applyTo(
				zoneInnerPaint);
		SurfacePainterConfiguration.PaintConfiguration zoneFrameConfiguration = configuration
				.getZonePaintFramePaintConfiguration();
		zoneFrameConfiguration.applyTo(zoneFramePaint);
		zoneFrameStrokeWidth  = zoneFrameConfiguration.getDimensionPixelSize();
				
		SurfacePainterConfiguration.PaintConfiguration zoneNameConfiguration = configuration.getZoneNamePaintConfiguration();
		zoneNameConfiguration.applyTo(zoneNamePaint);
		zoneNameTextSize = zoneNameConfiguration.getDimensionPixelSize();
	}

	@Override
	public void paint(Canvas c, SurfaceState state) {
		// draw zones if desired
		if (state.paintAllZones) {
			paintZones(c, state, state.zones);
		} else {
			// draw temp zones if any
			if (state.tempHighlightedZones != null
					&& state.tempHighlightedZones.size() > 0) {
				paintZones(c, state, state.tempHighlightedZones);
			}

			// draw perm zones if any
			if (state.permHighlightedZones != null
					&& state.permHighlightedZones.size() > 0) {
				paintZones(c, state, state.permHighlightedZones);
			}
		}
	}

	private void paintZone(Canvas c, SurfaceState state, Zone zone) {
		// Zones on other floors are skipped; a painted zone needs at least one point, since the
		// first one is read directly.
		if (zone.getFloorLevel() != state.currentFloor.getLevel()) {
			// Skip paint call if you're on the wrong floor
			return;
		}
		// draw zone
		Path polygon = new Path();
		List<Coordinate> zonePoints = zone.getZonePoints();
		
		// move to first point of polygon
		IndoorsSurfaceOverlayUtil.CanvasCoordinate canvasCoord = IndoorsSurfaceOverlayUtil.buildingCoordinateToCanvasAbsolute(state,
				zonePoints.get(0));
		// The sums start with the first point, add the rest and are divided by the point count:
		// corners (0,0), (10,0), (10,10), (0,10) give (5,5).
		float avgZoneX = canvasCoord.x, avgZoneY = canvasCoord.y;
		polygon.moveTo(canvasCoord.x, canvasCoord.y);

		for (int i = 1; i < zonePoints.size(); i++) {
			IndoorsSurfaceOverlayUtil.CanvasCoordinate pointCanvasCoord = IndoorsSurfaceOverlayUtil.buildingCoordinateToCanvasAbsolute(state,
					zonePoints.get(i));
			polygon.lineTo(pointCanvasCoord.x, pointCanvasCoord.y);
			
			avgZoneX += pointCanvasCoord.x;
			avgZoneY += pointCanvasCoord.y;
		}
		// close the path back to the first point
		polygon.close();
		
		avgZoneX = avgZoneX / zonePoints.size();
		avgZoneY = avgZoneY / zonePoints.size();

		// paint path
		c.drawPath(polygon, zoneInnerPaint);
		// Set on every draw, so the frame width follows the zoom.
		zoneFramePaint.setStrokeWidth(IndoorsSurfaceOverlayUtil.buildingDistanceToCanvasRelative(
				state, zoneFrameStrokeWidth));
		c.drawPath(polygon, zoneFramePaint);
		
		// draw zone name
		Rect textBounds = new Rect();
		zoneNamePaint.setTextSize((float) (zoneNameTextSize * state.mapZoomFactor / state.currentTiles.getMmPerPixel()));
		zoneNamePaint.getTextBounds(zone.getName(), 0, zone.getName().length(), textBounds);
		// Subtracting the bounds' centre puts the middle of the text on the mean point instead of
		// its baseline start.
		c.drawText(zone.getName(), avgZoneX - textBounds.centerX(), avgZoneY - textBounds.centerY(), zoneNamePaint);
	}
}
