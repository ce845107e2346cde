/*
 * Draws debug coordinates on the map as red circles labelled with their rounded score. It paints
 * only when debugging is on and the shown floor is the level the library last selected.
 * Coordinates with a score of 200 or more are skipped.
 */
package com.norlavik.surface;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.norlavik.shared.Coordinate;
import com.norlavik.surface.library.IndoorsSurfaceOverlay;
import com.norlavik.surface.library.IndoorsSurfaceOverlayUtil;
import com.norlavik.surface.library.SurfacePainterConfiguration;
import com.norlavik.surface.library.SurfaceState;

import java.text.DecimalFormat;

/**
 * Draws debug data on top of the map
 */
public class DebugOverlayPainter implements IndoorsSurfaceOverlay {

	/**
	 * The pattern "0" prints whole numbers, so a score of 12.6 is shown as 13.
	 */
	private static final DecimalFormat scoreFormat = new DecimalFormat("0");

	private final Paint textPaint = new Paint();
	private final Paint circlePaint = new Paint();

	@Override
	public void initialize(SurfacePainterConfiguration configuration) {
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(40);

		configuration.getSolidRedFillPaintConfiguration().applyTo(circlePaint);
	}

	@Override
	public void paint(Canvas canvas, SurfaceState surfaceStateHolder) {

		if (surfaceStateHolder.debugEnabled && surfaceStateHolder.currentFloor != null
				&& surfaceStateHolder.lastFloorLevelSelectedByLibrary == surfaceStateHolder.currentFloor.getLevel()) {
			for (Coordinate s : surfaceStateHolder.debugCoordinates) {

				IndoorsSurfaceOverlayUtil.CanvasCoordinate surface =
						IndoorsSurfaceOverlayUtil.buildingCoordinateToCanvasAbsolute(surfaceStateHolder, s);
				// The radius is a building distance of 250 converted to canvas units, so circles
				// scale with the map.
				int circleSize = (int) IndoorsSurfaceOverlayUtil.buildingDistanceToCanvasRelative(surfaceStateHolder, 250);
				if (s.score < 200) {
					canvas.drawCircle(surface.x, surface.y, circleSize, circlePaint);
					// The label starts at the circle's right edge.
					canvas.drawText(scoreFormat.format(s.score), surface.x + circleSize, surface.y, textPaint);
				}
			}
		}
	}

	@Override
	public void destroy() {

	}

}
