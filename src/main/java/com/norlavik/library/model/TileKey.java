/*
 * Immutable key for one map tile, made of floor level, tile size, row and column, with the hash
 * computed once in the constructor; through a Parcel only these four ints travel.
 */
package com.norlavik.library.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TileKey implements Parcelable {
	private final int floorLevel;
	private final int tileSize;
	private final int row;
	private final int col;

	private final int hash;

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}

	public int getFloorLevel() {
		return floorLevel;
	}

	public int getTileSize() {
		return tileSize;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof TileKey))
			return false;

		TileKey other = (TileKey) obj;
		// Comparing the cached hashes first rejects most unequal keys before the four field
		// checks.
		if (hash != other.hash)
			return false;
		if (floorLevel != other.floorLevel)
			return false;
		if (tileSize != other.tileSize)
			return false;
		if (row != other.row)
			return false;
		if (col != other.col)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		return hash;
	}

	@Override
	public String toString() {
		return "floorLevel: " + floorLevel + " tileSize: " + tileSize
				+ " row: " + row + " col: " + col;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(floorLevel);
		dest.writeInt(tileSize);
		dest.writeInt(row);
		dest.writeInt(col);
	}

	private TileKey(int floorLevel, int tileSize, int row, int col) {
		this.floorLevel = floorLevel;
		this.tileSize = tileSize;
		this.row = row;
		this.col = col;

		// 31-multiplier hash over the four fields, wrapping on overflow; e.g. level 0, size 256,
		// row 1, col 2 gives 31, 1217, 37728, then 1169570.
		int result = 31 + floorLevel;
		result = 31 * result + tileSize;
		result = 31 * result + row;
		result = 31 * result + col;
		hash = result;
	}

	/**
	 * Only the floor's level and the tiles' tile size enter the key, together with row and column.
	 */
	public TileKey(Building building, Floor floor, Tiles tiles, int row, int col) {
		this(floor.getLevel(), tiles.getTileSize(), row, col);
	}

	private TileKey(Parcel source) {
		// Java evaluates arguments left to right, so these reads follow the floorLevel, tileSize,
		// row, col order of writeToParcel.
		this(source.readInt(), source.readInt(), source.readInt(), source
				.readInt());
	}

	public static final Creator<TileKey> CREATOR = new Creator<TileKey>() {

		@Override
		public TileKey[] newArray(int size) {
			return new TileKey[size];
		}

		@Override
		public TileKey createFromParcel(Parcel source) {
			return new TileKey(source);
		}
	};

}
