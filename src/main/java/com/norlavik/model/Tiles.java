package com.norlavik.model;

import java.io.Serializable;

/**
 * Information about the tiling of a {@link DefaultMap}.
 * 
 * 
 */
public class Tiles implements Serializable {

	/**
	 * No equals or hashCode, so tile sets compare by identity.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The tile size this map was divided into.
	 */
	private int tileSize;

	/**
	 * The id of this database tile entry.
	 */
	private Long id;

	/**
	 * The number of horizontal tiles.
	 */
	private Integer countHorizontalTiles;

	/**
	 * The number of vertical tiles.
	 */
	private Integer countVerticalTiles;

	/**
	 * The sum of the width of all horizontal tiles.
	 */
	private Integer sumPixWidth;

	/**
	 * The sum of the height of all vertical tiles.
	 */
	private Integer sumPixHeight;

	/**
	 * The map this tileset relates to.
	 */
	private DefaultMap map;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// map is left out, so printing does not pull in the DefaultMap.
		return "Tiles [tileSize=" + tileSize + ", id=" + id + ", countHorizontalTiles=" + countHorizontalTiles + ", countVerticalTiles=" + countVerticalTiles
				+ ", sumPixWidth=" + sumPixWidth + ", sumPixHeight=" + sumPixHeight + "]";
	}

	/**
	 * @return the countHorizontalTiles
	 */
	public Integer getCountHorizontalTiles() {
		// Boxed, so null until set, unlike tileSize.
		return countHorizontalTiles;
	}

	/**
	 * @return the countVerticalTiles
	 */
	public Integer getCountVerticalTiles() {
		return countVerticalTiles;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @return the map
	 */
	public DefaultMap getMap() {
		return map;
	}

	/**
	 * @return the sumPixHeight
	 */
	public Integer getSumPixHeight() {
		return sumPixHeight;
	}

	/**
	 * @return the sumPixWidth
	 */
	public Integer getSumPixWidth() {
		return sumPixWidth;
	}

	/**
	 * @return the tileSize
	 */
	public int getTileSize() {
		// A primitive int, so an unset value reads as 0; this is the value
		// DefaultMap.updateMaxTileSize compares.
		return tileSize;
	}

	/**
	 * @param countHorizontalTiles
	 *            the countHorizontalTiles to set
	 */
	public void setCountHorizontalTiles(Integer countHorizontalTiles) {
		this.countHorizontalTiles = countHorizontalTiles;
	}

	/**
	 * @param countVerticalTiles
	 *            the countVerticalTiles to set
	 */
	public void setCountVerticalTiles(Integer countVerticalTiles) {
		this.countVerticalTiles = countVerticalTiles;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @param map
	 *            the map to set
	 */
	public void setMap(DefaultMap map) {
		// Setting map here does not add this entry to that map's tiles or refresh its max tile
		// size.
		this.map = map;
	}

	/**
	 * @param sumPixHeight
	 *            the sumPixHeight to set
	 */
	public void setSumPixHeight(Integer sumPixHeight) {
		this.sumPixHeight = sumPixHeight;
	}

	/**
	 * @param sumPixWidth
	 *            the sumPixWidth to set
	 */
	public void setSumPixWidth(Integer sumPixWidth) {
		this.sumPixWidth = sumPixWidth;
	}

	/**
	 * @param tileSize
	 *            the tileSize to set
	 */
	public void setTileSize(int tileSize) {
		this.tileSize = tileSize;
	}

}
