/*
 * Draws the route stored in SurfaceState for the floor on display. paint walks the path as
 * consecutive point pairs: a pair on the current floor becomes a line, a pair leaving the current
 * floor gets an up or down icon, and the first and last points get start and end pins when they
 * lie on the current floor. The bitmaps and the line paint are set in initialize, which must run
 * before paint.
 */
package com.norlavik.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.norlavik.shared.Coordinate;
import com.norlavik.surface.library.IndoorsSurfaceOverlay;
import com.norlavik.surface.library.IndoorsSurfaceOverlayUtil;
import com.norlavik.surface.library.SurfacePainterConfiguration;
import com.norlavik.surface.library.SurfaceState;

import java.util.List;

public class RoutingPathOverlay implements IndoorsSurfaceOverlay {

	// INSTANCE VARIABLES

	// -------------------------------------------------------------------------
	private final Paint routePaint;

	private Bitmap routingStartBitmap;

	private Bitmap routingEndBitmap;

	private Bitmap routingDownBitmap;

	private Bitmap routingUpBitmap;

	/**
	 * Icon height in building millimetres; paint converts it to pixels by dividing by the tiles'
	 * mm per pixel and multiplying by the zoom factor.
	 */
	private final int iconSize = 2000;

	// CONSTRUCTOR

	// -------------------------------------------------------------------------
	public RoutingPathOverlay() {
		routePaint = new Paint();
	}

	// PUBLIC METHODS

	// -------------------------------------------------------------------------
	@Override
	public void destroy() {
		if (routingStartBitmap != null) {
			routingStartBitmap.recycle();
		}
		if (routingEndBitmap != null) {
			routingEndBitmap.recycle();
		}
	}

	@Override
	public void initialize(SurfacePainterConfiguration configuration) {
		routingStartBitmap = configuration.getRoutingStart();
		routingEndBitmap = configuration.getRoutingEnd();
		routingDownBitmap = configuration.getRoutingDown();
		routingUpBitmap = configuration.getRoutingUp();
		configuration.getRoutingPathPaintConfiguration().applyTo(routePaint);
	}

	@Override
	public void paint(Canvas canvas, SurfaceState state) {
		List<Coordinate> routingPath = state.getRoutingPath();
		// A path of zero or one point also draws nothing, because the loop starts at index 1.
		if (routingPath == null) {
			return;
		}
		Coordinate curCoord;
		Coordinate lastCoord;
		IndoorsSurfaceOverlayUtil.CanvasCoordinate curCanvasCoord, lastCanvasCoord;
		for (int i = 1; i < routingPath.size(); i++) {
			lastCoord = routingPath.get(i - 1);
			curCoord = routingPath.get(i);
			if (state.currentFloor.getLevel() == curCoord.z
					&& state.currentFloor.getLevel() == lastCoord.z) {
				curCanvasCoord = IndoorsSurfaceOverlayUtil.buildingCoordinateToCanvasAbsolute(state, curCoord);
				lastCanvasCoord = IndoorsSurfaceOverlayUtil.buildingCoordinateToCanvasAbsolute(state, lastCoord);
				canvas.drawLine(lastCanvasCoord.x, lastCanvasCoord.y,
						curCanvasCoord.x, curCanvasCoord.y, routePaint);
			} else if (state.currentFloor.getLevel() != curCoord.z
					&& state.currentFloor.getLevel() == lastCoord.z
					&& routingUpBitmap != null && routingDownBitmap != null) {
				// Only a pair that leaves the current floor gets an icon, at its last point on
				// this floor; a pair arriving from another floor draws nothing.
				Bitmap icon;
				lastCanvasCoord = IndoorsSurfaceOverlayUtil.buildingCoordinateToCanvasAbsolute(state, lastCoord);
				// floor change icons are two thirds of the regular icon size
				float height = (float) (iconSize * 2 / 3.0 / state.currentTiles.getMmPerPixel() * state.mapZoomFactor);
				// Width keeps the up bitmap's aspect ratio: at zoom 1 and 20 mm per pixel, height
				// is 4000 / 3.0 / 20 ≈ 66.7 px, and a 50×100 bitmap gives about 33.3 px.
				float width = (float) routingUpBitmap.getWidth()
						/ routingUpBitmap.getHeight() * height;

				RectF rect = new RectF(lastCanvasCoord.x - width / 2,
						lastCanvasCoord.y - height / 2,
						lastCanvasCoord.x + width / 2,
						lastCanvasCoord.y + height / 2);
				// lastCoord is on this floor and curCoord is not, so their z values always differ
				// here.
				if (curCoord.z > lastCoord.z) {
					icon = routingUpBitmap;
				} else if (curCoord.z < lastCoord.z) {
					icon = routingDownBitmap;
				} else {
					icon = null;
				}

				canvas.drawBitmap(icon, null, rect, null);
			}

			// Runs for the first pair and the last pair; for a two-point path both hold at i == 1,
			// so both pins are handled in one pass.
			if (routingStartBitmap != null && routingEndBitmap != null
					&& (i == 1 || i == routingPath.size() - 1)) {
				curCanvasCoord = IndoorsSurfaceOverlayUtil.buildingCoordinateToCanvasAbsolute(state,
						routingPath.get(i == 1 ? 0 : routingPath.size() - 1));

				// calculate icon position
				float height = (float) (iconSize / state.currentTiles.getMmPerPixel() * state.mapZoomFactor);
				float width = (float) routingStartBitmap.getWidth()
						/ routingStartBitmap.getHeight() * height;

				// The rectangle's bottom edge sits on the point, centred horizontally; with the
				// numbers above its height is 2000 / 20 = 100 px.
				RectF rect = new RectF(curCanvasCoord.x - width / 2,
						curCanvasCoord.y - height, curCanvasCoord.x + width / 2,
						curCanvasCoord.y);

				if (state.currentFloor.getLevel() == routingPath.get(0).z
						&& i == 1 && routingStartBitmap != null) {
					canvas.drawBitmap(routingStartBitmap, null, rect, null);
				}

				if (state.currentFloor.getLevel() == state.getRoutingPath()
						.get(routingPath.size() - 1).z
						&& i == routingPath.size() - 1
						&& routingEndBitmap != null) {
					// Recomputed from the last point, because when i == 1 the position above came
					// from the first point.
					curCanvasCoord = IndoorsSurfaceOverlayUtil.buildingCoordinateToCanvasAbsolute(state,
							routingPath.get(routingPath.size() - 1));
					rect = new RectF(curCanvasCoord.x - width / 2,
							curCanvasCoord.y - height, curCanvasCoord.x + width / 2,
							curCanvasCoord.y);
					canvas.drawBitmap(routingEndBitmap, null, rect, null);
				}
			}
		}
	}

}
