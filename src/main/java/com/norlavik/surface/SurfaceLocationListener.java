/*
 * Turns callbacks from the locating library into changes of the shared SurfaceState and into
 * repaint requests. Each position update goes either straight to the position smoother or, in
 * dot-on-rails mode, first to a route request from the previous target, whose result the smoother
 * animates along. While a route request runs, only the newest position is kept, and it is routed
 * once the request ends. The smoother reports positions to the inner FrontendPositionListener,
 * which posts them to the main thread and writes them into the state under its lock.
 */
package com.norlavik.surface;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norlavik.library.ErrorCode;
import com.norlavik.library.IndoorsException;
import com.norlavik.library.IndoorsFactory;
import com.norlavik.library.IndoorsLocationAdapter;
import com.norlavik.library.callbacks.RoutingCallback;
import com.norlavik.library.callbacks.ZoneCallback;
import com.norlavik.library.model.Building;
import com.norlavik.library.model.Zone;
import com.norlavik.locator.Coordinate2D;
import com.norlavik.locator.CppVectorOfCoordinate2D;
import com.norlavik.locator.Distance;
import com.norlavik.locator.DistanceUnit;
import com.norlavik.locator.FrontendPositionSmoother;
import com.norlavik.locator.IFrontendPositionReceiver;
import com.norlavik.shared.Coordinate;
import com.norlavik.surface.library.IndoorsSurface;
import com.norlavik.surface.library.SurfaceState;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SurfaceLocationListener extends IndoorsLocationAdapter {

	// CLASS VARIABLES

	// -------------------------------------------------------------------------
	private static final Logger log = LoggerFactory.getLogger(new Object() {
	}.getClass().getEnclosingClass());

	// INSTANCE VARIABLES

	// -------------------------------------------------------------------------
	private IndoorsSurface surface;

	private SurfaceState state;

	/**
	 * When true, positionUpdated records only the raw position, so the displayed dot and the
	 * routing stop moving.
	 */
	private boolean paused = false;

	/**
	 * Time in ms of the last repaint started by orientationUpdated; it limits those repaints to
	 * one per 100 ms.
	 */
	private long lastPainterUpdate = 0;

	private Object routeLock = new Object();

	private Building building = null;

	/**
	 * Start of the next route request; routeTo moves it to each target it asks for, so consecutive
	 * routes join end to start.
	 */
	private Coordinate routeOrigin;

	private boolean routingInProgress;

	/**
	 * Newest position that arrived while a route was being calculated; each new one overwrites the
	 * previous, so intermediate positions are dropped.
	 */
	private Coordinate pendingRouteTarget;

	private boolean highlightEnabled;

	private FrontendPositionSmoother positionSmoother;

	SurfaceLocationListener.FrontendPositionListener positionReceiver;

	// CONSTRUCTOR

	// -------------------------------------------------------------------------
	public SurfaceLocationListener(Context ctx, IndoorsSurface surface,
			SurfaceState state) {
		this.surface = surface;
		this.state = state;
		positionReceiver = new FrontendPositionListener();
		positionSmoother = new FrontendPositionSmoother(positionReceiver);
		// The jump threshold is given to the smoother in millimetres.
		positionSmoother.setJumpThreshold(new Distance(
				state.dotOnRailsJumpingDistance, DistanceUnit.mm));
	}

	// PUBLIC METHODS

	// -------------------------------------------------------------------------
	public void setHighlightEnabled(boolean highlight) {
		highlightEnabled = highlight;
	}

	// INTERFACE METHODS (IndoorsLocationAdapter)

	// ---------------------------------------------------------------------
	@Override
	public void buildingLoaded(final Building building) {
		// reset state
		synchronized (state) {
			state.reset();
			// UserPositionOverlay draws nothing while this level differs from the floor on
			// display, so the dot stays hidden until the library reports a floor.
			state.lastFloorLevelSelectedByLibrary = Integer.MIN_VALUE;
			state.setRoutingPath(null);
			// setBuilding runs only on the first load or when the id changes; the field is updated
			// in both cases.
			if (this.building == null || building.getId() != this.building.getId()) {
				state.setBuilding(building);
			}
			this.building = building;
		}
		surface.updatePainter();
		// do not highlight any tempZones
		state.zones = new ArrayList<Zone>();
		state.tempHighlightedZones.clear();
		state.permHighlightedZones.clear();

		// Until this callback delivers the zones, the state holds an empty list, so there are no
		// zones to draw.
		IndoorsFactory.getInstance().getZones(building, new ZoneCallback() {
			@Override
			public void setZones(ArrayList<Zone> zones) {
				state.zones = zones;
			}
		});

	}

	@Override
	public void candidateSpread(ArrayList<Coordinate> candidates) {
		// An equal candidate list causes no repaint.
		if (candidates.equals(state.debugCoordinates)) { 
			return;
		}
		
		state.debugCoordinates = candidates;
		surface.updatePainter();
	}

	@Override
	public void changedFloor(final int floorLevel, String reason) {
		synchronized (state) {
			// The reported level is always recorded, but the displayed floor follows it only in
			// auto-select mode.
			state.lastFloorLevelSelectedByLibrary = floorLevel;
			if (state.building != null) {
				if (state.autoSelect) {
					state.setFloor(state.building.getFloorByLevel(floorLevel));
					surface.updatePainter();
				}
			} else
				log.warn("lib wants to set floor but no map loaded");
		}
	}

	@Override
	public void enteredZones(List<Zone> tempZones) {
		if (highlightEnabled) {
			state.tempHighlightedZones = tempZones;
		} else {
			// in case highlighting was enabled when entering zones for the first
			// time and was disabled after that:
			state.tempHighlightedZones.clear();
		}
	}

	@Override
	public void onError(IndoorsException ex) {
		// Calibration errors are dropped without logging; all other errors are logged.
		if (ex.getErrorCode() == ErrorCode.LOCATING_DEVICE_NOT_CALIBRATED) {
			return;
		}
		log.error("client received error", ex);
	}

	@Override
	public void orientationUpdated(float orientation) {
		if (state.userOrientationDegrees == orientation) {
			return;
		}
		// The orientation is stored on every change, but a repaint runs only if more than 100 ms
		// passed: with the last repaint at 1000 ms, an update at 1050 ms skips it and one at 1101
		// ms repaints.
		state.userOrientationDegrees = orientation;

		// time threshold to limit painter updates
		if (lastPainterUpdate < System.currentTimeMillis() - 100) {
			lastPainterUpdate = System.currentTimeMillis();
			surface.updatePainter();
		}
	}

	@Override
	public void positionUpdated(Coordinate coordinate, int refreshmentDurationInMillis) {
		state.rawUserPositionX = coordinate.x;
		state.rawUserPositionY = coordinate.y;
		// Integer.MAX_VALUE on either axis marks an unknown position. All displayed fields become
		// Float.MAX_VALUE, which UserPositionOverlay treats as "draw nothing". The raw fields
		// above keep the raw value even then.
		if (coordinate.x == Integer.MAX_VALUE || coordinate.y == Integer.MAX_VALUE) {
			synchronized (state) {
				state.userPositionX = Float.MAX_VALUE;
				state.userPositionY = Float.MAX_VALUE;
				state.actUserPositionX = Float.MAX_VALUE;
				state.actUserPositionY = Float.MAX_VALUE;
			}
			return;
		}

		// While paused, only the raw fields are updated.
		if (!paused) {
			synchronized (state) {
				state.actUserPositionX = coordinate.x;
				state.actUserPositionY = coordinate.y;
			}

			if (state.dotOnRailsEnabled) {
				// The first position in this mode becomes the origin, so the first request routes
				// from that position to itself.
				if (routeOrigin == null) {
					routeOrigin = coordinate;
				}
				// The position waits in pendingRouteTarget and is routed when the running request
				// ends.
				if (routingInProgress) {
					pendingRouteTarget = coordinate;
					return;
				}
				routeTo(coordinate, refreshmentDurationInMillis);
			} else {
				positionSmoother.animTo(new Coordinate2D((float) coordinate.x,
						(float) coordinate.y, DistanceUnit.mm),
						coordinate.z, refreshmentDurationInMillis);
			}
		}
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	/**
	 * Moves routeOrigin to target right after sending the request, before the answer arrives. Both
	 * callbacks clear routingInProgress and then route to any pending target, which also becomes
	 * the next origin.
	 */
	public void routeTo(final Coordinate target, final int refreshmentDurationInMillis) {
		routingInProgress = true;
		IndoorsFactory.getInstance().getRouteAToB(routeOrigin, target,
				new RoutingCallback() {

					@Override
					public void onError(IndoorsException e) {
						log.error("calculation failed", e);
						// Without a route, the dot is animated straight to the target.
						positionSmoother.animTo(new Coordinate2D((float) target.x,
								(float) target.y, DistanceUnit.mm),
								target.z, refreshmentDurationInMillis);

						synchronized (routeLock) {
							routingInProgress = false;
							if (pendingRouteTarget != null) {
								routeTo(pendingRouteTarget, refreshmentDurationInMillis);
								routeOrigin = pendingRouteTarget;
							}
							pendingRouteTarget = null;
						}
					}

					@Override
					public void setRoute(ArrayList<Coordinate> route) {
						// The whole route is converted to millimetre Coordinate2D values and
						// handed to the smoother with the target's floor level.
						CppVectorOfCoordinate2D cppCoords = new CppVectorOfCoordinate2D();
						for (Coordinate coordinate: route) {
							cppCoords.add(new Coordinate2D(coordinate.x, coordinate.y, DistanceUnit.mm));
						}

						positionSmoother.animTo(cppCoords,
								target.z, refreshmentDurationInMillis);

						synchronized (routeLock) {
							routingInProgress = false;
							if (pendingRouteTarget != null) {
								routeTo(pendingRouteTarget, refreshmentDurationInMillis);
								routeOrigin = pendingRouteTarget;
							}
							pendingRouteTarget = null;
						}
					}
				});
		routeOrigin = target;
	}

	public void stopPositionSmoothing() {
		positionSmoother.stop();
	}

	private class FrontendPositionListener extends IFrontendPositionReceiver {

		/**
		 * Bound to the main looper, so state writes and repaints run on the main thread whatever
		 * thread the smoother calls from.
		 */
		Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void onStart() {
			surface.updatePainter();
		}

		@Override
		public void onStop() {
			surface.updatePainter();
		}

		@Override
		public void onUpdate(Coordinate2D position, final int floorLevel, final int accuracy) {
			// Read into final locals before posting, because the Runnable reads them later.
			final float x = (float) position.getX().mm();
			final float y = (float) position.getY().mm();

			handler.post(new Runnable() {
				@Override
				public void run() {
					synchronized (state) {
						state.userPositionX = x;
						state.userPositionY = y;
						state.lastFloorLevelSelectedByLibrary = floorLevel;
						state.accuracy = accuracy;

						// Re-centring on the user is skipped while a scroll thread is alive.
						if (state.lockOnUserPosition
								&& (surface.scrollThread == null || !surface.scrollThread
								.isAlive())) {
							surface.scrollToCenterOnUser();
						}
						surface.updatePainter();
					}
				}
			});
		}
	}
}
