/*
 * Paints the floor map from cached tile bitmaps and feeds a tile requester the tiles it lacks.
 * Each paint fills the surface with the no-tile paint and cancels downloads for tiles that left
 * the view. It then draws each visible tile, or a cropped part of a cached coarser tile. Finished
 * downloads arrive in tileFinished, which files them into one of two caches and triggers a
 * repaint. Floor changes, heard once initialize registers the listener, preload a whole tile set.
 */
package com.norlavik.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.LruCache;

import com.norlavik.library.DirectTileRequester;
import com.norlavik.library.IndoorsException;
import com.norlavik.library.IndoorsFactory;
import com.norlavik.library.TileRequester;
import com.norlavik.library.model.TileKey;
import com.norlavik.library.model.Tiles;
import com.norlavik.surface.library.IndoorsSurface;
import com.norlavik.surface.library.IndoorsSurfaceOverlay;
import com.norlavik.surface.library.SurfacePainterConfiguration;
import com.norlavik.surface.library.SurfaceState;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Paints the background tiles and requests tiles that are not available as base bitmap
 */
public class TileSurfacePainter implements TileRequester.TileRequestCallback, IndoorsSurfaceOverlay,
		SurfaceState.FloorChangeListener, Closeable {
	private static final Logger LOG = LoggerFactory.getLogger(new Object() {
	}.getClass().getEnclosingClass());

	private final IndoorsSurface surface;
	private SurfaceState surfaceState;

	/**
	 * Created in the constructor when a tile directory is given; otherwise it is taken from
	 * IndoorsFactory on the first paint or floor change.
	 */
	private TileRequester tileRequester;

	private final Paint noTilePaint;
	@Deprecated
	private final Paint textPaint = new Paint();

	/**
	 * Cache of raw large tiles to display
	 */
	private LruCache<TileKey, Bitmap> mainTileCache = new RecyclerAdapterBase();
	/**
	 * Cache of raw small tiles to display
	 */
	private LruCache<TileKey, Bitmap> smallTileCache;
	/**
	 * We only need to check the last painted one
	 */
	private SurfaceState paintedState = null;

	/**
	 * Holds the last all visible tiles
	 */
	private TileKey[][] lastVisibleTiles;

	public TileSurfacePainter(IndoorsSurface surface, SurfaceState surfaceStateHolder) {
		this(surface, surfaceStateHolder, null);
	}

	public TileSurfacePainter(IndoorsSurface surface, SurfaceState state, File directTileDirectory) {
		this.surface = surface;
		surfaceState = state;
		noTilePaint = new Paint();
		smallTileCache = new RecyclerAdapterBase();
		if (directTileDirectory != null)
			tileRequester = new DirectTileRequester(directTileDirectory, this);
	}

	/**
	 * Called before each use of the requester, because only the directory constructor creates it
	 * eagerly.
	 */
	private void ensureTileRequester() {
		if (tileRequester == null)
			tileRequester = IndoorsFactory.getInstance().getTileRequester(this);
	}

	@Override
	public void close() throws IOException {
		if (tileRequester != null) {
			tileRequester.close();
		}
	}

	@Override
	public void destroy() {
		surfaceState.removeFloorChangeListener(this);

		smallTileCache.evictAll();
	}

	@Override
	public void floorChanged(SurfaceState state) {
		requestFloorTiles(state);
	}

	@Override
	public void initialize(SurfacePainterConfiguration configuration) {
		configuration.getNoTilePaintConfiguration().applyTo(noTilePaint);

		configuration.getDebugTextPaintConfiguration().applyTo(textPaint);

		surfaceState.registerFloorChangeListener(this);
	}

	@Override
	public void onError(IndoorsException ex) {
		LOG.error("could not load tile {}", ex);
	}

	@Override
	public void paint(Canvas canvas, SurfaceState surfaceStateHolder) {
		// The whole surface is filled first, so areas without a tile show the no-tile paint.
		canvas.drawRect(0, 0, surfaceStateHolder.surfaceWidth, surfaceStateHolder.surfaceHeight, noTilePaint);

		if (surfaceStateHolder.currentFloor == null) {
			return;
		}

		// Remembered so tileFinished knows which floor's tile sizes decide the target cache.
		paintedState = surfaceStateHolder;

		ensureTileRequester();

		TileKey[][] visibleTiles = surfaceStateHolder.getVisibleTiles(1);
		if (visibleTiles == null)
			return;

		// if there are tiles that were visible and that are not any more, cancel their downloads as
		// their results won't be used
		if (lastVisibleTiles != null) {
			// Each tile of the previous frame is compared with every current one, and a tile that
			// is absent now has its request cancelled.
			for (int y = 0; y < lastVisibleTiles.length; y++) {
				for (int x = 0; x < lastVisibleTiles[y].length; x++) {
					boolean isStillVisible = false;
					for (int yNow = 0; yNow < visibleTiles.length; yNow++) {
						for (int xNow = 0; xNow < visibleTiles[yNow].length; xNow++) {
							if (visibleTiles[yNow][xNow].equals(lastVisibleTiles[y][x])) {
								isStillVisible = true;
							}
						}
					}
					if (!isStillVisible) {
						tileRequester.cancelTile(lastVisibleTiles[y][x]);
					}
				}
			}
		}

		canvas.save();
		// Zoom is applied to the canvas around the map origin, so tile positions below step in
		// unzoomed 256-pixel units.
		canvas.scale(surfaceStateHolder.mapZoomFactor, surfaceStateHolder.mapZoomFactor, surfaceStateHolder.getMapX(), surfaceStateHolder.getMapY());

		for (int y = 0; y < visibleTiles.length; y++) {
			for (int x = 0; x < visibleTiles[y].length; x++) {
				Bitmap bmp = null;

				int maxTileSize = surfaceStateHolder.currentFloor.getDefaultMap().getMaxTileSize();

				TileKey tile = visibleTiles[y][x];

				boolean wantSubTile = false;
				int scaleup = 2;

				// Lookup order: the exact tile in the small cache, then the covering tile of each
				// coarser size in the small cache, then the covering tile of the resolution chosen
				// for Double.MAX_VALUE in the main cache.
				bmp = smallTileCache.get(tile);
				if (bmp == null) {
					// A request is issued only when the exact tile is in neither cache, and it is
					// issued again on each later paint until the tile arrives.
					if (mainTileCache.get(tile) == null)
						tileRequester.requestTile(tile);

					int size = tile.getTileSize() * 2;
					// Each pass doubles the tile size and the divisor for row and column; with
					// tile size 64 and maximum 256 it tries size 128 at scaleup 2, then 256 at
					// scaleup 4.
					while (size <= maxTileSize) {
						Tiles scaledTiles = surfaceStateHolder.currentFloor.getDefaultMap().getFittingResolution(size
								* surfaceStateHolder.currentFloor.getDefaultMap().getMmPerPixelBase());

						TileKey scaledTile = new TileKey(surfaceStateHolder.building, surfaceStateHolder.currentFloor, scaledTiles,
								tile.getRow() / (scaleup), tile.getCol() / (scaleup));

						if ((bmp = smallTileCache.get(scaledTile)) != null) {
							wantSubTile = true;
							break;
						}
						scaleup *= 2;
						size *= 2;
					}

					if (bmp == null) {
						// Cropping is needed unless the visible tile is itself of the maximum
						// size.
						wantSubTile = tile.getTileSize() != maxTileSize;
						Tiles middle = surfaceStateHolder.currentFloor.getDefaultMap().getFittingResolution(Double.MAX_VALUE);
						// scaleup becomes the number of visible tiles that span one fallback tile
						// per side.
						scaleup = middle.getTileSize() / tile.getTileSize();
						bmp = mainTileCache.get(new TileKey(surfaceStateHolder.building, surfaceStateHolder.currentFloor, middle, tile.getRow()
								/ scaleup, tile.getCol() / scaleup));
					}
				}

				if (bmp != null) {
					if (wantSubTile) {
						Rect dst = tileRect(surfaceStateHolder, tile);
						// Example: tile row 5, column 3 at scaleup 2 comes from parent row 2,
						// column 1 and uses its sub-square at row 1, column 1, i.e. Rect(128, 128,
						// 256, 256) of a 256-pixel bitmap.
						canvas.drawBitmap(bmp, subTileRect(bmp, tile.getRow() % scaleup, tile.getCol() % scaleup, scaleup), dst, null);
					} else {
						// An exact tile is drawn at its own size, with no scaling to a destination
						// rect.
						canvas.drawBitmap(bmp, tile.getCol() * 256 + surfaceStateHolder.getMapX(),
								tile.getRow() * 256 + surfaceStateHolder.getMapY(), null);
					}
				}

			}
		}

		canvas.restore();
		// Kept for the cancellation pass of the next paint.
		lastVisibleTiles = visibleTiles;
	}

	@Override
	public void tileFinished(TileKey tileKey, Bitmap tileImage) {
		// Tiles that arrive before any paint with a floor are not cached, but a repaint is still
		// requested.
		if (paintedState != null && paintedState.currentFloor != null) {
			int maxTileSize = paintedState.currentFloor.getDefaultMap().getMaxTileSize();

			// Maximum-size tiles go to the main cache unless the map has a single tile set; all
			// other tiles go to the small cache.
			if (tileKey.getTileSize() == maxTileSize && paintedState.currentFloor.getDefaultMap().getTiles().size() != 1)
				mainTileCache.put(tileKey, tileImage);
			else
				smallTileCache.put(tileKey, tileImage);
		}
		surface.updatePainter();
	}

	/**
	 * Requests all tiles of the coarsest resolution of the current floor, unless the map has only one
	 * set of tiles.
	 *
	 * @param surfaceStateHolder the state holding the current floor
	 */
	private void requestFloorTiles(SurfaceState surfaceStateHolder) {
		// A map with one tile set is not preloaded, and its tiles are requested during paint.
		if (surfaceStateHolder.currentFloor.getDefaultMap().getTiles().size() == 1)
			return;

		synchronized (surfaceStateHolder) {
			Tiles middle = surfaceStateHolder.currentFloor.getDefaultMap().getFittingResolution(Double.MAX_VALUE);
			for (int x = 0; x < middle.getCountHorizontalTiles(); x++) {
				for (int y = 0; y < middle.getCountVerticalTiles(); y++) {
					ensureTileRequester();
					// TileKey takes the row before the column, so y is passed first.
					tileRequester.requestTile(new TileKey(surfaceStateHolder.building, surfaceStateHolder.currentFloor, middle, y, x));
				}
			}
		}
	}

	/**
	 * Returns the rect within a tile's image that corresponds to the subtile specified by row and
	 * col.
	 *
	 * @param subTileRow the subtile row to return
	 * @param subTileCol the subtile column to return
	 * @param scaleup    the number of subtiles per side of the tile
	 */
	private final Rect subTileRect(Bitmap bmp, int subTileRow, int subTileCol, int scaleup) {
		int subTileSize = 256 / scaleup;
		int left = subTileCol * subTileSize;
		int top = subTileRow * subTileSize;
		// Width and height are cut where the bitmap ends; with a 200-pixel-wide bitmap, column 1
		// at scaleup 2 spans 200 - 128 = 72 pixels.
		int width = left + subTileSize > bmp.getWidth() ? bmp.getWidth() - left : subTileSize;
		int height = top + subTileSize > bmp.getHeight() ? bmp.getHeight() - top : subTileSize;

		return new Rect(left, top, left + width, top + height);
	}

	/**
	 * Returns the on-map rect for a tile.
	 */
	private final Rect tileRect(SurfaceState surfaceStateHolder, TileKey tile) {
		int left = (int) (tile.getCol() * 256 + surfaceStateHolder.getMapX());
		int top = (int) (tile.getRow() * 256 + surfaceStateHolder.getMapY());
		// Right and bottom are clipped to the floor's pixel size; with a total width of 600,
		// column 2 is 600 - 512 = 88 pixels wide.
		int right = left + Math.min(256,
				surfaceStateHolder.currentTiles.getSumPixWidth() - tile.getCol() * 256);
		int bottom = top + Math.min(256,
				surfaceStateHolder.currentTiles.getSumPixHeight() - tile.getRow() * 256);

		return new Rect(left, top, right, bottom);
	}

}
