/*
 * Holds the paints and bitmaps a surface painter draws with. Each named slot holds either a
 * PaintConfiguration or a Bitmap, has a getter and a setter, and stays null until it is set. A
 * PaintConfiguration keeps optional paint attributes as boxed values, so null means "not
 * configured", and applyTo copies only the configured ones onto an Android Paint. One
 * configuration can therefore be laid over a Paint that already carries defaults, changing only
 * the attributes that were set.
 */
package com.norlavik.surface.library;

import android.graphics.Bitmap;
import android.graphics.Paint;

public class SurfacePainterConfiguration {

	/**
	 * Boxed fields let each attribute be absent. A freshly created instance configures nothing, so
	 * applyTo on it leaves the Paint exactly as it was.
	 */
	public static class PaintConfiguration {
		Integer color;
		Paint.Style style;
		Boolean antiAlias;
		Float strokeWidth;
		Float textSize;
		Paint.Cap strokeCap;
		Paint.Join strokeJoin;
		/**
		 * Stored and returned by its getter only; applyTo does not write it into the Paint.
		 */
		Integer dimensionPixelSize;

		/**
		 * Writes color, style, anti-aliasing, stroke width, text size, stroke cap and stroke join,
		 * each only when non-null, so absent attributes keep whatever the Paint already had. For
		 * example, a configuration with only color and style set changes just those two and leaves
		 * the Paint's current stroke width alone. Unboxing happens after the null checks, so unset
		 * fields never throw here. The paint argument is dereferenced only when at least one of
		 * these seven fields is set.
		 */
		public void applyTo(Paint paint) {
			if (color != null)
				paint.setColor(color);
			if (style != null)
				paint.setStyle(style);
			if (antiAlias != null)
				paint.setAntiAlias(antiAlias);
			if (strokeWidth != null)
				paint.setStrokeWidth(strokeWidth);
			if (textSize != null)
				paint.setTextSize(textSize);
			if (strokeCap != null)
				paint.setStrokeCap(strokeCap);
			if (strokeJoin != null)
				paint.setStrokeJoin(strokeJoin);
		}

		/**
		 * Each getter returns null for an attribute that was never set or was set to null.
		 */
		public Boolean getAntiAlias() {
			return antiAlias;
		}
		
		public Integer getColor() {
			return color;
		}

		public Integer getDimensionPixelSize() {
			return dimensionPixelSize;
		}

		public Paint.Cap getStrokeCap() {
			return strokeCap;
		}

		public Paint.Join getStrokeJoin() {
			return strokeJoin;
		}

		public Float getStrokeWidth() {
			return strokeWidth;
		}

		public Paint.Style getStyle() {
			return style;
		}

		public Float getTextSize() {
			return textSize;
		}

		/**
		 * Setters accept null, which returns the attribute to "not configured" for applyTo.
		 */
		public void setAntiAlias(Boolean antiAlias) {
			this.antiAlias = antiAlias;
		}
		
		public void setColor(Integer color) {
			this.color = color;
		}

		public void setDimensionPixelSize(Integer dimensionPixelSize) {
			this.dimensionPixelSize = dimensionPixelSize;
		}

		public void setStrokeCap(Paint.Cap strokeCap) {
			this.strokeCap = strokeCap;
		}

		public void setStrokeJoin(Paint.Join strokeJoin) {
			this.strokeJoin = strokeJoin;
		}

		public void setStrokeWidth(Float strokeWidth) {
			this.strokeWidth = strokeWidth;
		}

		public void setStyle(Paint.Style style) {
			this.style = style;
		}

		public void setTextSize(Float textSize) {
			this.textSize = textSize;
		}

	}

	/**
	 * Paint slots, each null until its setter runs. Getters return the stored object itself, so
	 * changing a returned configuration changes what later readers of the same slot see.
	 */
	PaintConfiguration blackFillPaintConfiguration;
	PaintConfiguration debugTextPaintConfiguration;
	PaintConfiguration largeCircleOutlinePaintConfiguration;
	/**
	 * Bitmap slots are stored and returned by reference; nothing here loads, scales or recycles
	 * them.
	 */
	Bitmap navigationArrow;
	Bitmap navigationPoint;
	PaintConfiguration noTilePaintConfiguration;
	Bitmap routingDown;
	Bitmap routingEnd;
	PaintConfiguration routingPathPaintConfiguration;
	Bitmap routingStart;
	Bitmap routingUp;
	PaintConfiguration solidFillPaintConfiguration;
	PaintConfiguration solidRedFillPaintConfiguration;
	PaintConfiguration userPositionCircleInlinePaintConfiguration;
	PaintConfiguration zoneNamePaintConfiguration;
	PaintConfiguration zonePaintFramePaintConfiguration;
	PaintConfiguration zonePaintInnerPaintConfiguration;

	public PaintConfiguration getBlackFillPaintConfiguration() {
		return blackFillPaintConfiguration;
	}

	public PaintConfiguration getDebugTextPaintConfiguration() {
		return debugTextPaintConfiguration;
	}

	public PaintConfiguration getLargeCircleOutlinePaintConfiguration() {
		return largeCircleOutlinePaintConfiguration;
	}

	public Bitmap getNavigationArrow() {
		return navigationArrow;
	}

	public Bitmap getNavigationPoint() {
		return navigationPoint;
	}

	public PaintConfiguration getNoTilePaintConfiguration() {
		return noTilePaintConfiguration;
	}

	public Bitmap getRoutingDown() {
		return routingDown;
	}

	public Bitmap getRoutingEnd() {
		return routingEnd;
	}

	public PaintConfiguration getRoutingPathPaintConfiguration() {
		return routingPathPaintConfiguration;
	}

	public Bitmap getRoutingStart() {
		return routingStart;
	}

	public Bitmap getRoutingUp() {
		return routingUp;
	}

	public PaintConfiguration getSolidFillPaintConfiguration() {
		return solidFillPaintConfiguration;
	}

	public PaintConfiguration getSolidRedFillPaintConfiguration() {
		return solidRedFillPaintConfiguration;
	}

	public PaintConfiguration getUserPositionCircleInlinePaintConfiguration() {
		return userPositionCircleInlinePaintConfiguration;
	}

	public PaintConfiguration getZoneNamePaintConfiguration() {
		return zoneNamePaintConfiguration;
	}

	public PaintConfiguration getZonePaintFramePaintConfiguration() {
		return zonePaintFramePaintConfiguration;
	}

	public PaintConfiguration getZonePaintInnerPaintConfiguration() {
		return zonePaintInnerPaintConfiguration;
	}

	/**
	 * Each setter stores the given reference as is, and passing null clears the slot.
	 */
	public void setBlackFillPaintConfiguration(
			PaintConfiguration blackFillPaintConfiguration) {
		this.blackFillPaintConfiguration = blackFillPaintConfiguration;
	}

	public void setDebugTextPaintConfiguration(
			PaintConfiguration debugTextPaintConfiguration) {
		this.debugTextPaintConfiguration = debugTextPaintConfiguration;
	}

	public void setLargeCircleOutlinePaintConfiguration(
			PaintConfiguration largeCircleOutlinePaintConfiguration) {
		this.largeCircleOutlinePaintConfiguration = largeCircleOutlinePaintConfiguration;
	}

	public void setNavigationArrow(Bitmap navigationArrow) {
		this.navigationArrow = navigationArrow;
	}

	public void setNavigationPoint(Bitmap navigationPoint) {
		this.navigationPoint = navigationPoint;
	}

	public void setNoTilePaintConfiguration(
			PaintConfiguration noTilePaintConfiguration) {
		this.noTilePaintConfiguration = noTilePaintConfiguration;
	}

	public void setRoutingDown(Bitmap routingDown) {
		this.routingDown = routingDown;
	}

	public void setRoutingEnd(Bitmap routingEnd) {
		this.routingEnd = routingEnd;
	}

	public void setRoutingPathPaintConfiguration(
			PaintConfiguration routingPathPaintConfiguration) {
		this.routingPathPaintConfiguration = routingPathPaintConfiguration;
	}

	public void setRoutingStart(Bitmap routingStart) {
		this.routingStart = routingStart;
	}

	public void setRoutingUp(Bitmap routingUp) {
		this.routingUp = routingUp;
	}

	public void setSolidFillPaintConfiguration(
			PaintConfiguration solidFillPaintConfiguration) {
		this.solidFillPaintConfiguration = solidFillPaintConfiguration;
	}

	public void setSolidRedFillPaintConfiguration(
			PaintConfiguration solidRedFillPaintConfiguration) {
		this.solidRedFillPaintConfiguration = solidRedFillPaintConfiguration;
	}

	public void setUserPositionCircleInlinePaintConfiguration(
			PaintConfiguration userPositionCircleInlinePaintConfiguration) {
		this.userPositionCircleInlinePaintConfiguration = userPositionCircleInlinePaintConfiguration;
	}

	public void setZoneNamePaintConfiguration(
			PaintConfiguration zoneNamePaintConfiguration) {
		this.zoneNamePaintConfiguration = zoneNamePaintConfiguration;
	}

	public void setZonePaintFramePaintConfiguration(
			PaintConfiguration zonePaintFramePaintConfiguration) {
		this.zonePaintFramePaintConfiguration = zonePaintFramePaintConfiguration;
	}

	public void setZonePaintInnerPaintConfiguration(
			PaintConfiguration zonePaintInnerPaintConfiguration) {
		this.zonePaintInnerPaintConfiguration = zonePaintInnerPaintConfiguration;
	}
}
