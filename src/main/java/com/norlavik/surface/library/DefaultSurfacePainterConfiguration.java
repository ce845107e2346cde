/*
 * Builds the stock SurfacePainterConfiguration by filling one PaintConfiguration per drawing role
 * with a color, style, anti-aliasing flag and, for some roles, sizes converted from dp.
 * getConfiguration creates a fresh configuration on every call and hands it to the caller, so
 * callers never share paint settings through this class. The last step renders a small filled
 * circle bitmap with createCircleBitmap and stores that one bitmap as both the navigation arrow
 * and the navigation point image.
 */
package com.norlavik.surface.library;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.norlavik.library.util.UnitConverter;

/**
 * The default implementation for a {@link SurfacePainterConfiguration}
 * 
 */
public class DefaultSurfacePainterConfiguration {

	/**
	 * Get the default surface painter configuration
	 * 
	 * @return a default surface painter configuration
	 */
	public static SurfacePainterConfiguration getConfiguration() {
		SurfacePainterConfiguration configuration = new SurfacePainterConfiguration();

		// Anti-aliasing is off here and for the white and red fills, so these shapes get hard
		// pixel edges.
		SurfacePainterConfiguration.PaintConfiguration blackFill = new SurfacePainterConfiguration.PaintConfiguration();
		blackFill.setAntiAlias(false);
		blackFill.setColor(Color.parseColor("#ff000000"));
		blackFill.setStyle(Paint.Style.FILL);
		configuration.setBlackFillPaintConfiguration(blackFill);
		
		SurfacePainterConfiguration.PaintConfiguration debugText = new SurfacePainterConfiguration.PaintConfiguration();
		debugText.setAntiAlias(true);
		debugText.setStyle(Paint.Style.STROKE);
		debugText.setColor(Color.parseColor("#ffff0000"));
		// Text size comes from UnitConverter for 16 dp, so the pixel size depends on that
		// converter rather than being a fixed pixel count.
		debugText.setTextSize(UnitConverter.convertDpToPixel(16));
		configuration.setDebugTextPaintConfiguration(debugText);
		
		SurfacePainterConfiguration.PaintConfiguration largeCircleOutline = new SurfacePainterConfiguration.PaintConfiguration();
		largeCircleOutline.setColor(Color.parseColor("#ff000000"));
		largeCircleOutline.setAntiAlias(true);
		largeCircleOutline.setStyle(Paint.Style.STROKE);
		configuration.setLargeCircleOutlinePaintConfiguration(largeCircleOutline);
		
		SurfacePainterConfiguration.PaintConfiguration noTile = new SurfacePainterConfiguration.PaintConfiguration();
		noTile.setColor(Color.parseColor("#ffffffff"));
		noTile.setAntiAlias(false);
		noTile.setStyle(Paint.Style.FILL);
		configuration.setNoTilePaintConfiguration(noTile);
		
		SurfacePainterConfiguration.PaintConfiguration routingPath = new SurfacePainterConfiguration.PaintConfiguration();
		routingPath.setAntiAlias(true);
		routingPath.setStyle(Paint.Style.FILL);
		routingPath.setColor(Color.parseColor("#ff0000ff"));
		// A 4 dp width only affects stroked drawing; with FILL style it is carried along for
		// callers that use the stroke width directly.
		routingPath.setStrokeWidth(UnitConverter.convertDpToPixel(4));
		configuration.setRoutingPathPaintConfiguration(routingPath);
		
		SurfacePainterConfiguration.PaintConfiguration solidFill = new SurfacePainterConfiguration.PaintConfiguration();
		solidFill.setAntiAlias(true);
		solidFill.setColor(Color.parseColor("#ff03abb4"));
		solidFill.setStyle(Paint.Style.FILL);
		configuration.setSolidFillPaintConfiguration(solidFill);
		
		SurfacePainterConfiguration.PaintConfiguration solidRedFill = new SurfacePainterConfiguration.PaintConfiguration();
		solidRedFill.setAntiAlias(false);
		solidRedFill.setColor(Color.parseColor("#ffff0000"));
		solidRedFill.setStyle(Paint.Style.FILL);
		configuration.setSolidRedFillPaintConfiguration(solidRedFill);
		
		SurfacePainterConfiguration.PaintConfiguration userPositionCircleInline = new SurfacePainterConfiguration.PaintConfiguration();
		// Same RGB as the solid fill but with alpha 0x50 (80 of 255), so the inner circle stays
		// see-through over the map.
		userPositionCircleInline.setColor(Color.parseColor("#5003abb4"));
		userPositionCircleInline.setStyle(Paint.Style.FILL);
		userPositionCircleInline.setAntiAlias(true);
		configuration.setUserPositionCircleInlinePaintConfiguration(userPositionCircleInline);
		
		SurfacePainterConfiguration.PaintConfiguration zoneName = new SurfacePainterConfiguration.PaintConfiguration();
		// The six-digit form has no alpha, and Color.parseColor treats it as fully opaque black.
		zoneName.setColor(Color.parseColor("#000000"));
		zoneName.setAntiAlias(true);
		zoneName.setStyle(Paint.Style.STROKE);	
		// Both values come from 8f * 60 = 480 dp; the cast to int drops any fraction, so the
		// dimension can be up to one pixel smaller than the float text size.
		zoneName.setDimensionPixelSize((int) UnitConverter.convertDpToPixel(8f * 60));
		zoneName.setTextSize(UnitConverter.convertDpToPixel(8f * 60));
		configuration.setZoneNamePaintConfiguration(zoneName);
		
		SurfacePainterConfiguration.PaintConfiguration zoneFrame = new SurfacePainterConfiguration.PaintConfiguration();
		zoneFrame.setColor(Color.parseColor("#FFFF0000"));
		zoneFrame.setAntiAlias(true);
		zoneFrame.setStyle(Paint.Style.STROKE);
		zoneFrame.setStrokeCap(Paint.Cap.ROUND);
		zoneFrame.setStrokeJoin(Paint.Join.ROUND);
		// 0.6f * 60 gives 36 dp, which is truncated to whole pixels after conversion.
		zoneFrame.setDimensionPixelSize(
		    (int) UnitConverter.convertDpToPixel(0.6f * 60));
		configuration.setZonePaintFramePaintConfiguration(zoneFrame);
		
		SurfacePainterConfiguration.PaintConfiguration zoneInner = new SurfacePainterConfiguration.PaintConfiguration();
		zoneInner.setAntiAlias(true);
		zoneInner.setColor(Color.parseColor("#A0FF0000"));
		zoneInner.setStyle(Paint.Style.FILL);
		configuration.setZonePaintInnerPaintConfiguration(zoneInner);

		// One Bitmap instance backs both images, so drawing into or recycling it changes the arrow
		// and the point together.
		Bitmap circleBitmap = createCircleBitmap();
		
		configuration.setNavigationArrow(circleBitmap);
		configuration.setNavigationPoint(circleBitmap);
		
		return configuration;
	}

	private static Bitmap createCircleBitmap() {
		// A new ARGB_8888 bitmap starts fully transparent, so the area outside the circle stays
		// clear.
		Bitmap output = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);
		
		final Paint paint = new Paint();
		paint.setColor(Color.parseColor("#005F6B"));
		paint.setAntiAlias(true);
		// Center (25, 25) with radius 25 makes the circle touch all four edges of the 50 by 50
		// bitmap.
		canvas.drawCircle(25, 25, 25, paint);
		
		return output;
	}
}
