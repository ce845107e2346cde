/*
 * Tracks the map view's geometry (surface size, map offset mapX/mapY, zoom factor and its limits)
 * together with the building, floor and tile set shown and the user and routing data placed over
 * them. Floor and zoom changes run a fixed sequence. First applyZoomLimits recomputes the limits
 * and clamps the zoom. Then selectFittingBackground may switch to another tile set and rescale the
 * zoom so the screen scale is kept. Last, adjustMapPosition clamps the offset and reports it to
 * map position listeners through setMapXY. Debug and overview modes skip the limits and the
 * position clamping.
 */
package com.norlavik.surface.library;

import android.graphics.Rect;

import com.norlavik.library.model.Building;
import com.norlavik.library.model.Floor;
import com.norlavik.library.model.TileKey;
import com.norlavik.library.model.Tiles;
import com.norlavik.library.model.Zone;
import com.norlavik.library.util.UnitConverter;
import com.norlavik.shared.Coordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * The SurfaceState holds all information of the map surface: The current
 * building, floor, map tile set and user position. It is responsible for
 * managing the map positioning, zoom and panning.
 */
public class SurfaceState {

	/** Marks that no floor has been selected by the library yet. */
	public static final int NO_FLOOR_SELECTED_BY_LIBRARY = Integer.MIN_VALUE;

	/** Edge length of a map tile in pixels. */
	private static final int TILE_SIZE_PIXEL = 256;

	private static final int defaultMarginPixels = (int) UnitConverter
			.convertPixelsToDp(10f);
	public volatile int accuracy;
	public volatile Building building;
	/**
	 * The volatile fields give other threads current values. These lists, however, are shared by
	 * reference with every copy that getCopy makes.
	 */
	public volatile List<Zone> zones = new ArrayList<Zone>();
	public volatile List<Zone> tempHighlightedZones = new ArrayList<Zone>();
	public volatile List<Zone> permHighlightedZones= new ArrayList<Zone>();
	public volatile List<Coordinate> debugCoordinates = new ArrayList<Coordinate>();
	public volatile boolean debugEnabled = false;
	public volatile boolean overviewMode = false;
	public volatile boolean lockOnUserPosition = false;

	public volatile boolean dotOnRailsEnabled = false;
	public volatile double dotOnRailsJumpingDistance = 10000d;

	public volatile boolean paintAllZones = false;
	public volatile boolean orientedNaviArrow = false;

	public volatile Floor currentFloor;
	public volatile Tiles currentTiles;
	public volatile float mapX;
	public volatile float mapY;
	public volatile float mapZoomFactor = 1.0f;
	public volatile float mapZoomFactorMinimum;
	public volatile float mapZoomFactorMaximum = Float.MAX_VALUE;
	public volatile int surfaceWidth;
	public volatile int surfaceHeight;
	/**
	 * Float.MAX_VALUE is the starting value for the orientation and the positions. setBuilding
	 * restores it for userPositionX/Y, and reset restores it for the orientation.
	 */
	public volatile float userOrientationDegrees = Float.MAX_VALUE;

	public volatile float actUserPositionX = Float.MAX_VALUE;
	public volatile float actUserPositionY = Float.MAX_VALUE;
	public volatile float rawUserPositionX = Float.MAX_VALUE;
	public volatile float rawUserPositionY = Float.MAX_VALUE;

	public volatile float userPositionX = Float.MAX_VALUE;
	public volatile float userPositionY = Float.MAX_VALUE;

	public volatile boolean autoSelect = true;
	public volatile int lastFloorLevelSelectedByLibrary = Integer.MIN_VALUE;

	private ArrayList<MapPositionListener> mapPositionListeners = new ArrayList<MapPositionListener>();
	private ArrayList<FloorChangeListener> floorChangeListeners = new ArrayList<FloorChangeListener>();

	// zoom limits
	private int minZoomIn = Integer.MIN_VALUE;
	/**
	 * The MIN_VALUE and MAX_VALUE sentinels mean no limit is set. applyZoomLimits then falls back
	 * to the fit-to-surface minimum and the resolution-based maximum.
	 */
	private int maxZoomIn = Integer.MAX_VALUE;

	/** Pending zoom level, applied once by applyZoomLimits(). */
	private int currentZoom = Integer.MIN_VALUE;

	private volatile List<Coordinate> routingPath;

	/**
	 * Example: with a surface width of 1080 and a map of 2048 px at zoom 0.5, the scaled map is
	 * 1024 px, so mapX = (1080 - 1024) / 2 = 28. A map larger than the surface gets negative
	 * offsets. mapX and mapY are written directly, so listeners are not notified.
	 */
	private void centerMap() {
		mapX = (surfaceWidth - (currentTiles.getSumPixWidth() * mapZoomFactor)) / 2;
		mapY = (surfaceHeight - (currentTiles.getSumPixHeight() * mapZoomFactor)) / 2;
	}

	private void applyZoomLimits() {
		if (debugEnabled || overviewMode) {
			return;
		}

		if (currentTiles == null) {
			return;
		}
		
		// calculate the fitting limits to contain the whole map
		float minimumZoomWidth = (surfaceWidth - 0f) / currentTiles.getSumPixWidth();
		float minimumZoomHeight = (surfaceHeight - 0f) / currentTiles.getSumPixHeight();

		// the maximum zoom in limit
		if (maxZoomIn != Integer.MAX_VALUE) {
			mapZoomFactorMaximum = zoomFactorForLevel(maxZoomIn);
		} else {
			// This default follows the current tile set's resolution, which is why
			// selectFittingBackground reapplies the limits after switching tiles.
			mapZoomFactorMaximum = ((float) (currentTiles.getMmPerPixel() / defaultMarginPixels) * 2);
		}

		// the minimum zoom in limit
		if (minZoomIn != Integer.MIN_VALUE) {
			mapZoomFactorMinimum = zoomFactorForLevel(minZoomIn);
		} else {
			// The smaller ratio fits the whole map. Example: a 1080x1920 surface and a 2048x2048
			// map give 0.527 and 0.9375, so the minimum is 0.527.
			mapZoomFactorMinimum = Math.min(minimumZoomWidth, minimumZoomHeight);
		}

		// A pending level from setCurrentZoom takes precedence over clamping and is cleared here,
		// so later calls clamp normally. The factor it yields is not checked against the limits
		// just computed.
		if (currentZoom != Integer.MIN_VALUE) {
			// custom zoom level
			mapZoomFactor = zoomFactorForLevel(currentZoom);
			// apply it only once
			currentZoom = Integer.MIN_VALUE;
		} else {
			// no custom zoom level selected, keep the zoom within the limits
			if (mapZoomFactor < mapZoomFactorMinimum) {
				mapZoomFactor = mapZoomFactorMinimum;

			} else if (mapZoomFactor > mapZoomFactorMaximum) {
				// Scaling both offsets by the zoom ratio keeps the same map point under the
				// surface's top-left corner. Example: zoom 4, maximum 2 and mapX -1000 give -500;
				// the map point under the corner is 1000/4 = 250 before and 500/2 = 250 after.
				float maxMN = mapZoomFactorMaximum / mapZoomFactor;
				mapX = maxMN * mapX;
				mapY = maxMN * mapY;
				mapZoomFactor = mapZoomFactorMaximum;
			}
		}
	}

	public void addPermanentlyHighlightedZone(Zone z){
		permHighlightedZones.add(z);
	}
	
	/**
	 * Example: a width of 1080 and a scaled map width of 2000 give maxX 540 and minX 1080 - 2000 -
	 * 540 = -1460. At minX the map's right edge sits at 540, the surface centre. The clamped value
	 * is stored through setMapXY, so listeners are notified.
	 */
	public void adjustMapPosition(int mX, int mY) {
		if (debugEnabled || overviewMode) {
			return;
		}

		if (currentTiles == null) {
			return;
		}

		int surfaceWidth = this.surfaceWidth;
		int surfaceHeight = this.surfaceHeight;

		int mapScaledWidth = (int) (currentTiles.getSumPixWidth() * mapZoomFactor);
		int mapScaledHeight = (int) (currentTiles.getSumPixHeight() * mapZoomFactor);

		// the map may be moved until its border reaches the surface center
		int maxX = surfaceWidth / 2;
		int maxY = surfaceHeight / 2;

		int minX = surfaceWidth - mapScaledWidth - surfaceWidth / 2;
		int minY = surfaceHeight - mapScaledHeight - surfaceHeight / 2;

		if (mX < minX) {
			mX = minX;
		} else if (mX > maxX) {
			mX = maxX;
		}

		if (mY < minY) {
			mY = minY;
		} else if (mY > maxY) {
			mY = maxY;
		}

		setMapXY(mX, mY);
	}

	public void clearPermanentlyHighlightedZones(){
		permHighlightedZones.clear();
	}
	
	/**
	 * The reset to 0,0 notifies listeners even when there are no tiles. When overview mode is on,
	 * the applyZoomLimits call inside selectFittingBackground returns early, so this fit is not
	 * clamped.
	 */
	public void determineMinimumZoomFactorOverviewMode() {
		setMapXY(0, 0);
		if (currentTiles == null) {
			return;
		}
		float minimumZoomWidth = surfaceWidth / (float) currentTiles
				.getSumPixWidth();
		float minimumZoomHeight = surfaceHeight / (float) currentTiles
				.getSumPixHeight();

		synchronized (this) {
			mapZoomFactor = Math.min(minimumZoomHeight, minimumZoomWidth);
			centerMap();
		}

		selectFittingBackground();
	}

	/**
	 * Creates and returns a copy of this SurfaceState instance.
	 * 
	 * @return The copy of the SurfaceState this method was called on.
	 */
	public final synchronized SurfaceState getCopy() {
		// The copy keeps initial values for overviewMode, lockOnUserPosition, dotOnRailsEnabled,
		// dotOnRailsJumpingDistance, the listeners, the zoom limit levels and any pending zoom.
		// Lists and model objects are shared, not duplicated.
		SurfaceState copy = new SurfaceState();

		copy.surfaceWidth = surfaceWidth;
		copy.surfaceHeight = surfaceHeight;

		copy.mapX = mapX;
		copy.mapY = mapY;

		copy.mapZoomFactor = mapZoomFactor;
		copy.mapZoomFactorMinimum = mapZoomFactorMinimum;
		copy.mapZoomFactorMaximum = mapZoomFactorMaximum;

		copy.building = building;

		copy.currentFloor = currentFloor;
		copy.currentTiles = currentTiles;

		copy.userOrientationDegrees = userOrientationDegrees;

		copy.userPositionX = userPositionX;
		copy.userPositionY = userPositionY;

		copy.actUserPositionX = actUserPositionX;
		copy.actUserPositionY = actUserPositionY;

		copy.rawUserPositionX = rawUserPositionX;
		copy.rawUserPositionY = rawUserPositionY;

		copy.accuracy = accuracy;

		copy.debugEnabled = debugEnabled;
		copy.debugCoordinates = debugCoordinates;
		copy.zones = zones;
		copy.tempHighlightedZones = tempHighlightedZones;
		copy.permHighlightedZones = permHighlightedZones;

		copy.routingPath = routingPath;

		copy.autoSelect = autoSelect;
		copy.lastFloorLevelSelectedByLibrary = lastFloorLevelSelectedByLibrary;
		
		copy.paintAllZones = paintAllZones;
		copy.orientedNaviArrow = orientedNaviArrow;

		return copy;
	}

	/**
	 * Divides by the millimetres one screen pixel covers. Example: 50 mm per tile pixel at zoom
	 * 0.5 is 100 mm per screen pixel, so a radius of 1000 gives 10 pixels.
	 */
	public double getScaledOverlaySize(double radius) {
		return radius / (currentTiles.getMmPerPixel() / mapZoomFactor);
	}

	/**
	 * Returns the TileKeys of the visible screen area extended by tileMargin
	 * tiles on each side, clipped to the floor. Example: if the tileMargin is
	 * 2 and the screen covers 3 tiles, up to 2*2+3 = 7 tiles are returned.
	 * The same applies for the height. The TileKeys are ordered first by
	 * row, second by column.
	 * 
	 * @param tileMargin
	 *            number of additional tiles around the visible area
	 * @return the tile keys, or null if the floor is not visible
	 */
	public TileKey[][] getVisibleTiles(int tileMargin) {
		float tilesize = TILE_SIZE_PIXEL * mapZoomFactor;
		Rect floorRect = new Rect(0, 0,
				(int) (currentTiles.getSumPixWidth() * mapZoomFactor),
				(int) (currentTiles.getSumPixHeight() * mapZoomFactor));
		float margin = (int) (tileMargin * tilesize);
		Rect screenRect = new Rect((int) (-mapX - margin), (int) (-mapY - margin),
				(int) (-mapX + surfaceWidth + margin), (int) (-mapY + surfaceHeight + margin));
		
		// Rect.intersect shrinks floorRect in place to the overlap, so the indexes below cover
		// only the extended visible part.
		if (floorRect.intersect(screenRect)) {
			// Subtracting 1 turns the exclusive right and bottom edges into the last covered
			// pixel. Example: a tile size of 256 and an overlap of 0..768 give columns 0 to
			// 767/256 = 2, which is three tiles; without the subtraction, 768/256 = 3 would add a
			// tile past the edge.
			Rect indexes = new Rect((int) (floorRect.left / tilesize),
					(int) (floorRect.top / tilesize), (int) ((floorRect.right - 1) / tilesize),
					(int) ((floorRect.bottom - 1) / tilesize));

			TileKey[][] tiles = new TileKey[indexes.bottom - indexes.top + 1][indexes.right
					- indexes.left + 1];

			for (int i = 0; i <= indexes.bottom - indexes.top; i++) {
				for (int j = 0; j <= indexes.right - indexes.left; j++) {
					tiles[i][j] = new TileKey(building, currentFloor,
							currentTiles, i + indexes.top, j + indexes.left);
				}
			}
			return tiles;
		} else {
			return null;
		}
	}

	public boolean isOutOfBoundaries() {
		return	isOutOfBoundariesX()
			  ||isOutOfBoundariesY();
	}
	
	/**
	 * Reports a gap between the map and a surface edge. Example: a scaled width of 2000 on a 1080
	 * surface allows mapX from -920 to 0. This method only checks the offset, and unlike
	 * adjustMapPosition it does not skip overview mode.
	 */
	public boolean isOutOfBoundariesX() {
		if (debugEnabled) {
			return false;
		}

		if (currentTiles == null) {
			return false;
		}

		boolean outOfBoundaries = false;

		int minX = (int) -(currentTiles.getSumPixWidth() * mapZoomFactor)
				+ surfaceWidth;

		outOfBoundaries |= mapX > 0;
		outOfBoundaries |= mapX < minX;

		return outOfBoundaries;
	}
	
	public boolean isOutOfBoundariesY() {
		if (debugEnabled) {
			return false;
		}

		if (currentTiles == null) {
			return false;
		}

		boolean outOfBoundaries = false;

		int minY = (int) -(currentTiles.getSumPixHeight() * mapZoomFactor)
				+ surfaceHeight;
		outOfBoundaries |= mapY > 0;
		outOfBoundaries |= mapY < minY;

		return outOfBoundaries;
	}

	public void registerFloorChangeListener(FloorChangeListener l) {
		if (!floorChangeListeners.contains(l))
			floorChangeListeners.add(l);
	}

	public void registerMapPositionListener(MapPositionListener l) {
		if (!mapPositionListeners.contains(l))
			mapPositionListeners.add(l);
	}

	public void removeFloorChangeListener(FloorChangeListener l) {
		floorChangeListeners.remove(l);
	}

	public void removeMapPositionListener(MapPositionListener l) {
		mapPositionListeners.remove(l);
	}

	/**
	 * Keeps the on-screen scale while switching tiles. Example: 50 mm per pixel at zoom 2 is 25 mm
	 * per screen pixel, so tiles at 25 mm per pixel need zoom 1. The limits are reapplied because
	 * they depend on the new tiles.
	 */
	public void selectFittingBackground() {
		if (currentFloor == null) {
			return;
		}

		if (currentTiles == null) {
			return;
		}

		applyZoomLimits();

		double zoomFactor = mapZoomFactor;
		Tiles tiles = currentFloor.getDefaultMap().getFittingResolution(
				currentTiles.getMmPerPixel() / zoomFactor);

		if (tiles == null) {
			return;
		}

		if (!currentTiles.equals(tiles)) {
			synchronized (this) {
				mapZoomFactor = (float) (tiles.getMmPerPixel() / (currentTiles
						.getMmPerPixel() / zoomFactor));
				currentTiles = tiles;
				applyZoomLimits();
			}
		}
	}

	/**
	 * Selects the first floor of a non-null building, which also picks tiles and an initial zoom.
	 * An empty floor list makes get(0) throw. The debug coordinate list is cleared in place, so
	 * copies sharing it are cleared too.
	 */
	public synchronized void setBuilding(Building building) {
		this.building = building;
		currentFloor = null;
		currentTiles = null;
		userPositionX = Float.MAX_VALUE;
		userPositionY = Float.MAX_VALUE;
		debugCoordinates.clear();

		if (building != null) { // And chose the first floor thereof
			setFloor(building.getFloors().get(0));
		}
	}

	/**
	 * The level stays pending until an applyZoomLimits call gets past its early returns, that is,
	 * outside debug and overview mode and with tiles present.
	 */
	public void setCurrentZoom(int level) {
		currentZoom = level;

		applyZoomLimits();
		selectFittingBackground();
		adjustMapPosition();
		
	}

	public synchronized void setFloor(Floor f) {
		if (building == null) {
			return;
		}

		if (f == null) {
			return;
		}

		if (currentFloor != null && currentFloor.getId() == f.getId()) {
			return;
		}

		boolean firstFloor = (currentFloor == null);

		currentFloor = f;

		// When no tiles are set yet, as after setBuilding, tiles come straight from the default
		// map; otherwise the current scale is carried over to the new floor.
		if (currentTiles == null) {
			currentTiles = currentFloor.getDefaultMap().getFittingResolution(0.0);
		} else {
			selectFittingBackground();
		}

		if (firstFloor) {
			// Zoom 0 lies below any positive minimum, so applyZoomLimits raises it to the minimum,
			// which is the fit-to-surface value unless minZoomIn is set. A pending level replaces
			// it instead.
			mapZoomFactor = 0;
			if (overviewMode) {
				determineMinimumZoomFactorOverviewMode();
			} else {
				if (debugEnabled) {
					// if in debug enabled, temporarily disable so the zoom level
					// is really the default zoom level
					debugEnabled = false;
					applyZoomLimits();
					debugEnabled = true;
					// Debug mode then gets unrestricted limits, so zooming stays unbounded while
					// it is on.
					mapZoomFactorMinimum = 0;
					mapZoomFactorMaximum = Float.MAX_VALUE;
				} else {
					applyZoomLimits();
				}
			}
			centerMap();
			selectFittingBackground();
		} else {
			selectFittingBackground();
			adjustMapPosition();
		}

		// Listeners run only after the floor, tiles, zoom and position are settled, and they run
		// while this method still holds the lock.
		if (floorChangeListeners.size() > 0) {
			for (FloorChangeListener l : floorChangeListeners) {
				l.floorChanged(this);
			}
		}
	}

	/**
	 * Turning overview off changes only the flag; the zoom and position stay until the next limit
	 * or position update.
	 */
	public void setMapOverView(boolean overviewMode) {
		this.overviewMode = overviewMode;
		if (overviewMode) {
			determineMinimumZoomFactorOverviewMode();
		}
	}

	public synchronized void setMapXY(float mX, float mY) {
		this.mapX = mX;
		this.mapY = mY;

		if (mapPositionListeners.size() > 0) {
			for (MapPositionListener l : mapPositionListeners) {
				l.positionUpdate(this);
			}
		}
	}

	/**
	 * A level of 0 or below makes zoomFactorForLevel fill the surface instead of showing a
	 * distance in metres.
	 */
	public void setMaxZoomIn(int maxZoomIn) {
		this.maxZoomIn = maxZoomIn;

		applyZoomLimits();
		selectFittingBackground();
		adjustMapPosition();
	}

	public void setMinZoomIn(int minZoomIn) {
		this.minZoomIn = minZoomIn;

		applyZoomLimits();
		selectFittingBackground();
		adjustMapPosition();
	}

	@Override
	public String toString() {
		return "SurfaceState [building=" + building + ", currentFloor="
				+ currentFloor + ", userOrientationDegrees="
				+ userOrientationDegrees + ", userPositionX=" + userPositionX
				+ ", userPositionY=" + userPositionY + ", accuracy="
				+ accuracy + ", debugCoordinates=" + debugCoordinates
				+ ", routingPath=" + routingPath
				+ ", lastFloorLevelSelectedByLibrary="
				+ lastFloorLevelSelectedByLibrary + "]";
	}

	/**
	 * Calculates the zoom factor at which the shorter side of the surface
	 * shows zoomLevel meters of the map. For a zoomLevel of 0 or below, the
	 * zoom factor that fills the whole surface is taken and stored as the
	 * minimum zoom factor.
	 * 
	 * @param zoomLevel
	 *            Meters shown on the shorter side of the surface.
	 * @return Returns the zoom factor.
	 */
	private float zoomFactorForLevel(int zoomLevel) {
		// Example: 50 mm per pixel is 0.05 m per pixel, so a level of 20 m spans 400 map pixels,
		// and a shorter surface side of 1080 gives zoom 2.7.
		if (zoomLevel > 0) {
			double metersPerPixel = currentTiles.getMmPerPixel() / 1000.0;
			float minimumZoomFactor = (float) ((Math.min(surfaceWidth, surfaceHeight) - 0f)
					/ (zoomLevel / metersPerPixel));
			return minimumZoomFactor;
		} else {
			// This takes the larger ratio where applyZoomLimits takes the smaller. The write to
			// mapZoomFactorMinimum also happens when the call is computing the maximum.
			float minimumZoomWidth = (surfaceWidth - 0f) / currentTiles.getSumPixWidth();
			float minimumZoomHeight = (surfaceHeight - 0f) / currentTiles.getSumPixHeight();
			this.mapZoomFactorMinimum = Math.max(minimumZoomWidth, minimumZoomHeight);
			return mapZoomFactorMinimum;
		}
	}
	
	public void adjustMapPosition() {
		if (debugEnabled || overviewMode)
			return;

		if (currentTiles == null) {
			return;
		}

        adjustMapPosition((int) mapX, (int) mapY);
	}

	public float getMapX() {
		return mapX;
	}

	public float getMapY() {
		return mapY;
	}

	public interface FloorChangeListener {
		public void floorChanged(SurfaceState state);
	}

	public interface MapPositionListener {
		public void positionUpdate(SurfaceState state);
	}

	public List<Coordinate> getRoutingPath() {
		return routingPath;
	}

	public void reset() {
		userOrientationDegrees = Float.MAX_VALUE;
	}

	public void setRoutingPath(List<Coordinate> routingPath) {
		this.routingPath = routingPath;
	}
}
