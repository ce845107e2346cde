package com.norlavik.library.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class representing a Tiles-objects.
 * A tile-objects describes the tiles of one resolution of a map:
 * the tile size, the number of tiles and the resolution in millimeters per pixel.
 * 
 *
 */
public class Tiles implements Parcelable {
	/**
	 * The default tilesize in number of pixels.
	 */
	public static final int DEFAULT_TILE_SIZE = 256;
	private com.norlavik.model.Tiles tiles;
	/**
	 * Carried alongside the model object rather than read from it.
	 */
	private double mmPerPixel;
	
	
	/**
	 * @return The horizontal amount of tiles
	 */
	public int getCountHorizontalTiles() {
		return tiles.getCountHorizontalTiles();
	}

	/**
	 * @return The vertical amount of tiles
	 */
	public int getCountVerticalTiles() {
		return tiles.getCountVerticalTiles();
	}

	/**
	 * @return The ID of these tiles
	 */
	public long getId() {
		return tiles.getId();
	}

	/**
	 * @return The height of the complete scaled map file
	 */
	public int getSumPixHeight() {
		return tiles.getSumPixHeight();
	}	

	/**
	 * @return The width of the complete scaled map file
	 */
	public int getSumPixWidth() {
		return tiles.getSumPixWidth();
	}
	
	/**
	 * @return The size of one tile
	 */
	public int getTileSize() {
		return tiles.getTileSize();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes id, tile size, both tile counts, pixel height and width, then mmPerPixel; the
		// parcel constructor reads the same sequence.
		dest.writeLong(tiles.getId());
		dest.writeInt(tiles.getTileSize());
		dest.writeInt(tiles.getCountHorizontalTiles());
		dest.writeInt(tiles.getCountVerticalTiles());
		dest.writeInt(tiles.getSumPixHeight());
		dest.writeInt(tiles.getSumPixWidth());
		dest.writeDouble(mmPerPixel);
	}
	
	public static final Creator<Tiles> CREATOR = new Creator<Tiles>() {

		@Override
		public Tiles[] newArray(int size) {
			return new Tiles[size];
		}

		@Override
		public Tiles createFromParcel(Parcel source) {
			return new Tiles(source);
		}
	};
	
	/**
	 * Callers pass mmPerPixel as the map's base resolution times the tile size.
	 */
	Tiles(com.norlavik.model.Tiles tiles, double mmPerPixel) {
		this.tiles = tiles;
		this.mmPerPixel = mmPerPixel;
	}
	
	/**
	 * Rebuilds a model Tiles holding only the parceled fields; its map reference is not set here.
	 */
	private Tiles(Parcel source) {
		tiles = new com.norlavik.model.Tiles();
		tiles.setId(source.readLong());
		tiles.setTileSize(source.readInt());
		tiles.setCountHorizontalTiles(source.readInt());
		tiles.setCountVerticalTiles(source.readInt());
		tiles.setSumPixHeight(source.readInt());
		tiles.setSumPixWidth(source.readInt());
		mmPerPixel = source.readDouble();
	}
	
	public double getMmPerPixel() {
		return mmPerPixel;
	}

}
