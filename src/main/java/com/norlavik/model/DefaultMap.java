package com.norlavik.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The map of a <Floor>. This entity holds the tiles the map image was divided into. It also holds the relationship between pixels and millimeters.
 * 
 *
 */
public class DefaultMap implements Serializable {

	private static final long serialVersionUID = 6972502753478182587L;
	private Long id;
	private Double mmPerPixelBase;
	/**
	 * Derived from tiles by updateMaxTileSize; it is not refreshed when tiles changes.
	 */
	private Integer maxTileSize;
	private Floor floor;
	private Map<Integer, Tiles> tiles = new HashMap<Integer, Tiles>();

	/**
	 * Calculate the max tile size based on the {@link #tiles} available.
	 */
	public void updateMaxTileSize() {
		// Reset first so a smaller set of tiles can lower the value; with no tiles it stays null.
		maxTileSize = null;
		for (Tiles tile : getTiles().values()) {
			// The null check must come first, since comparing an int with a null Integer would
			// throw. Example: tile sizes 256 and 512 give 512.
			if (maxTileSize == null || tile.getTileSize() > maxTileSize) {
				setMaxTileSize(tile.getTileSize());
			}
		}
	}

	@Override
	public String toString() {
		return "id = " + id + ", mmPerPixelBase = " + mmPerPixelBase + ", maxTileSize = " + maxTileSize;
	}

	/**
	 * @return the floor
	 */
	public Floor getFloor() {
		return floor;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @return the maxTileSize
	 */
	public Integer getMaxTileSize() {
		return maxTileSize;
	}

	/**
	 * @return the mmPerPixelBase
	 */
	public Double getMmPerPixelBase() {
		return mmPerPixelBase;
	}

	/**
	 * @return the tiles
	 */
	public Map<Integer, Tiles> getTiles() {
		return tiles;
	}

	/**
	 * @param floor
	 *            the floor to set
	 */
	public void setFloor(Floor floor) {
		this.floor = floor;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @param maxTileSize
	 *            the maxTileSize to set
	 */
	public void setMaxTileSize(Integer maxTileSize) {
		this.maxTileSize = maxTileSize;
	}

	/**
	 * @param mmPerPixelBase
	 *            the mmPerPixelBase to set
	 */
	public void setMmPerPixelBase(Double mmPerPixelBase) {
		this.mmPerPixelBase = mmPerPixelBase;
	}

	/**
	 * @param tiles
	 *            the tiles to set
	 */
	public void setTiles(Map<Integer, Tiles> tiles) {
		this.tiles = tiles;
	}

}
