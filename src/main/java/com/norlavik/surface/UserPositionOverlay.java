/*
 * Draws the user's position for the floor on display: a filled and outlined circle whose radius is
 * the accuracy, then either an arrow turned by the user's orientation or a plain point, both
 * scaled to 20 dp. paint draws nothing when no floor is shown, when the floor last reported by the
 * library differs from it, or when the position is Float.MAX_VALUE. initialize must run before
 * paint and destroy, since both use the bitmaps it loads.
 */
package com.norlavik.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.norlavik.library.util.UnitConverter;
import com.norlavik.surface.library.IndoorsSurfaceOverlay;
import com.norlavik.surface.library.IndoorsSurfaceOverlayUtil;
import com.norlavik.surface.library.SurfacePainterConfiguration;
import com.norlavik.surface.library.SurfaceState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserPositionOverlay implements IndoorsSurfaceOverlay {

	// CLASS VARIABLES

	// -------------------------------------------------------------------------
	private static final Logger log = LoggerFactory.getLogger(new Object() {
	}.getClass().getEnclosingClass());

	// INSTANCE VARIABLES

	// -------------------------------------------------------------------------
	private Bitmap navigationArrow;

	private Bitmap navigationPoint;

	private final Paint userPositionFillPaint;

	private final Paint outlinePaint;

	private final Paint accentPaint;

	private final Matrix matrix;

	public final boolean showDirection = false;

	// CONSTRUCTOR

	// -------------------------------------------------------------------------
	public UserPositionOverlay() {
		this.matrix = new Matrix();
		this.userPositionFillPaint = new Paint();
		this.outlinePaint = new Paint();
		this.accentPaint = new Paint();
	}

	// INTERFACE METHODS IndoorsSurfaceOverlay

	// -----------------------------------------------------------------------
	@Override
	public void destroy() {
		navigationArrow.recycle();
		navigationPoint.recycle();
	}

	@Override
	public void initialize(SurfacePainterConfiguration configuration) {
		navigationArrow = configuration.getNavigationArrow();
		navigationPoint = configuration.getNavigationPoint();
		
		configuration.getUserPositionCircleInlinePaintConfiguration().applyTo(
				userPositionFillPaint);
		configuration.getLargeCircleOutlinePaintConfiguration().applyTo(outlinePaint);
	}

	@Override
	public void paint(Canvas c, SurfaceState state) {
		if (state.currentFloor == null
				|| state.lastFloorLevelSelectedByLibrary != state.currentFloor
						.getLevel()
				|| state.userPositionX == Float.MAX_VALUE
				|| state.userPositionY == Float.MAX_VALUE) {
			return;
		}

		// draw Position
		IndoorsSurfaceOverlayUtil.CanvasCoordinate centerCanvas = IndoorsSurfaceOverlayUtil.buildingCoordinateToCanvasAbsolute(
				state, state.userPositionX, state.userPositionY);

		// convert distance (building coordinates) to distance (canvas units)
		float accuracyRadius = IndoorsSurfaceOverlayUtil.buildingDistanceToCanvasRelative(
				state, state.accuracy);

		// The scale factor compares 20 dp with the point bitmap's width and is also used for the
		// arrow: if 20 dp is 60 px and the point is 40 px wide, ppSize is 1.5.
		final float targetPixelDiameter = 20; // dp
		final float targetPixels = UnitConverter
				.convertDpToPixel(targetPixelDiameter);

		// scale navigation point if necessary
		final float ppSize = targetPixels / navigationPoint.getWidth();
		
		// draw accuracy circle
		c.drawCircle(centerCanvas.x, centerCanvas.y, accuracyRadius, userPositionFillPaint);
		c.drawCircle(centerCanvas.x, centerCanvas.y, accuracyRadius, outlinePaint);

		// The arrow is drawn only when oriented arrows are on and the orientation is a real value,
		// neither NaN nor Float.MAX_VALUE.
		if (state.orientedNaviArrow
				&& !Float.isNaN(state.userOrientationDegrees)
				&& Float.MAX_VALUE != state.userOrientationDegrees) {
			// The pre-calls act on the bitmap in reverse order: centre it on the origin, rotate by
			// the orientation, scale, then move it to the user's canvas point.
			matrix.reset();
			matrix.preTranslate(centerCanvas.x, centerCanvas.y);
			matrix.preScale(ppSize, ppSize);
			matrix.preRotate(state.userOrientationDegrees);
			// Integer division halves the size, so an odd width such as 41 gives a shift of -20.
			matrix.preTranslate(-navigationArrow.getWidth() / 2,
					-navigationArrow.getHeight() / 2);
			c.drawBitmap(navigationArrow, matrix, null);
		} else {
			matrix.reset();
			matrix.preTranslate(centerCanvas.x, centerCanvas.y);
			matrix.preScale(ppSize, ppSize);
			matrix.preTranslate(-navigationPoint.getWidth() / 2,
					-navigationPoint.getHeight() / 2);
			c.drawBitmap(navigationPoint, matrix, null);
		}
	}
}
