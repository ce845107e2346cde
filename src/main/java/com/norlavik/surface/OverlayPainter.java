package com.norlavik.surface;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.norlavik.surface.library.IndoorsSurface;
import com.norlavik.surface.library.IndoorsSurfaceOverlay;
import com.norlavik.surface.library.SurfacePainterConfiguration;
import com.norlavik.surface.library.SurfaceState;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps overlays in insertion order and paints each one onto the canvas with a snapshot of the
 * state.
 */
public class OverlayPainter {

	// CLASS VARIABLES

	// -------------------------------------------------------------------------
	private static final Logger log = LoggerFactory.getLogger(new Object() {
	}.getClass().getEnclosingClass());
	
	// INSTANCE VARIABLES

	// -------------------------------------------------------------------------
	private IndoorsSurface surface;

	private final SurfaceState state;

	private final Object canvasLock = new Object();

	private SurfacePainterConfiguration configuration;

	public final int defaultPaintSize = 500;

	private final List<IndoorsSurfaceOverlay> overlays;

	private final Paint solidFillPaint = new Paint();

	private final Paint blackFillPaint = new Paint();

	// CONSTRUCTOR

	// -------------------------------------------------------------------------
	public OverlayPainter(IndoorsSurface surface, SurfaceState state,
			SurfacePainterConfiguration configuration) {
		this.surface = surface;
		this.state = state;
		this.configuration = configuration;

		this.overlays = new LinkedList<IndoorsSurfaceOverlay>();

		configuration.getSolidFillPaintConfiguration().applyTo(solidFillPaint);
		configuration.getBlackFillPaintConfiguration().applyTo(blackFillPaint);
	}

	// PUBLIC METHODS

	// -------------------------------------------------------------------------
	/**
	 * Whether the <code>IndoorsSurfaceOverlay</code> was added successfully
	 * depends on List.add(Object) of the overlay list.
	 * 
	 * @param overlay
	 *            The overlay to paint on top of the surface.
	 * @return Whether the overlay was added successfully.
	 */
	public synchronized boolean addOverlay(IndoorsSurfaceOverlay overlay) {
		// initialize runs only for overlays the list accepted. removeOverlay destroys only
		// overlays it actually removed.
		boolean added = overlays.add(overlay);
		if (added) {
			overlay.initialize(configuration);
		}
		return added;
	}

	/**
	 * Whether the <code>IndoorsSurfaceOverlay</code> was removed successfully
	 * depends on List.remove(Object) of the overlay list.
	 * 
	 * @param overlay
	 *            The overlay to remove from the surface.
	 * @return Whether the overlay was removed successfully.
	 */
	public synchronized boolean removeOverlay(IndoorsSurfaceOverlay overlay) {
		boolean removed = overlays.remove(overlay);
		if (removed) {
			overlay.destroy();
		}
		return removed;
	}

	public void paint(Canvas c) {
		// The copy is taken before painting, so every overlay sees the same state even if
		// listeners change it mid-frame.
		SurfaceState copy = state.getCopy();

		synchronized (canvasLock) {
			if (c == null) {
				log.warn("Canvas not ready for painting!");
			} else {
				paintOverlays(c, copy);
			}
		}
	}

	/**
	 * Synchronised on this, like addOverlay and removeOverlay, so the list cannot change during
	 * iteration.
	 */
	public synchronized void paintOverlays(Canvas c, SurfaceState copy) {
		for (IndoorsSurfaceOverlay overlay : overlays) {
			overlay.paint(c, copy);
		}
	}

	public void resize(int newWidth, int newHeight) {
		if (state == null) {
			return;
		}

		// Shifts the map by half the size change to keep it centred. For example, shrinking the
		// width from 1080 to 980 lowers mapX by 50.
		synchronized (state) {
			// recalculate offset
			state.setMapXY(
					state.getMapX() - (state.surfaceWidth - newWidth) / 2,
					state.getMapY() - (state.surfaceHeight - newHeight) / 2);
			// override width and height
			state.surfaceWidth = newWidth;
			state.surfaceHeight = newHeight;
			// select right background tile if incorrect:
			if (state.currentTiles != null) {
				// Background and position are corrected only once tiles exist.
				state.selectFittingBackground();
				state.adjustMapPosition();
			}

			// reapply the current overview mode
			state.setMapOverView(state.overviewMode);
		}

		surface.updatePainter();
	}

}
