package com.norlavik.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlavik.model.DefaultMap;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 
 * This class represents a map. With this map the correct resolution can be requested using {@link Map#getFittingResolution(double)}
 *
 */
public class Map implements Parcelable {
	private DefaultMap defaultMap;
	private ArrayList<Tiles> tiles;
	
	/**
	 * Exact double comparison works because requested values come from getResolutionsNaturalOrder,
	 * which reads the same fields. Returns the first match, or null when nothing matches or the
	 * list is empty.
	 */
	Tiles getTilesByMmPerPixel(double mmPerPixel) {
		Tiles[] tilesAsArray = tiles.toArray(new Tiles[]{});
		if (tilesAsArray!=null && tilesAsArray.length>=1) {
			for (int i = 0; i < tilesAsArray.length; i++) {
				Tiles t = tilesAsArray[i];
				if (t != null) {
					if (mmPerPixel == t.getMmPerPixel()) {
						return tilesAsArray[i];
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * 
	 * @param wantedMmPerPixel 
	 * 			This is the resolution in millimeters per pixel you want. 
	 * 			The available resolution closest to it is chosen; in the exact middle
	 * 			between two resolutions the one with fewer millimeters per pixel is taken.
	 * 			At or above the largest available value a new Tiles-Object is created
	 * 			from the tiles of that resolution.
	 * 
	 * @return The {@link Tiles} - Object for the map, or <b>null</b> if there are no tiles
	 */
	public Tiles getFittingResolution(double wantedMmPerPixel) {
		// With resolutions 2, 4 and 8: a wanted 1 gives the 2 entry, 3 is the midpoint and gives
		// 2, 3.5 gives 4, and 10 gives a new Tiles copied from the 8 entry. An empty list or a NaN
		// request returns null.
		double resolutions[] = getResolutionsNaturalOrder();
		for (int i = 0; i < resolutions.length; i++) {
			if (i == 0) {
				if (wantedMmPerPixel <= resolutions[i]) {
					return getTilesByMmPerPixel(resolutions[i]);
				}
			}
			// With one resolution the same index is both first and last, so any request above it
			// reaches this branch.
			if (i == (resolutions.length - 1)) {
				if (wantedMmPerPixel >= resolutions[i]) {
					Tiles t = getTilesByMmPerPixel(resolutions[i]);
					com.norlavik.model.Tiles toReturn = new com.norlavik.model.Tiles();
					toReturn.setCountHorizontalTiles(t.getCountHorizontalTiles());
					toReturn.setCountVerticalTiles(t.getCountVerticalTiles());
					toReturn.setSumPixHeight(t.getSumPixHeight());
					toReturn.setSumPixWidth(t.getSumPixWidth());
					toReturn.setMap(defaultMap);
					toReturn.setId(t.getId());
					toReturn.setTileSize(t.getTileSize());
					// mmPerPixel is recomputed as base times tile size, the same product the
					// constructor uses.
					return new Tiles(toReturn, defaultMap.getMmPerPixelBase() * toReturn.getTileSize());
				}
			}
			if ((i < resolutions.length - 1)) {
				if (wantedMmPerPixel >= resolutions[i]) {
					if (wantedMmPerPixel <= resolutions[i+1]) {
						if (wantedMmPerPixel <= (resolutions[i]+resolutions[i+1])/2) {
							//closer to (or exactly between) the finer resolution
							return getTilesByMmPerPixel(resolutions[i]);
						}
						//closer to the coarser resolution
						return getTilesByMmPerPixel(resolutions[i+1]);
					}
				}
			}
		}
		return null;
	}

	public long getId() {
		return defaultMap.getId();
	}

	public int getMaxTileSize() {
		return defaultMap.getMaxTileSize();
	}

	public double getMmPerPixelBase() {
		return defaultMap.getMmPerPixelBase();
	}
	
	public double[] getResolutionsNaturalOrder(){
		// One entry per Tiles; duplicates are kept.
		double[] toReturn = new double[tiles.size()];
		for (int i = 0; i < tiles.size(); i++) {
			toReturn[i] = tiles.get(i).getMmPerPixel();
		}
		//sort ascending by millimeters per pixel
		Arrays.sort(toReturn);
		return toReturn;
	}
	
	public ArrayList<Tiles> getTiles() {
		return tiles;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the id, maximum tile size and base resolution of the DefaultMap survive parceling,
		// followed by the tiles.
		dest.writeLong(defaultMap.getId());
		dest.writeInt(defaultMap.getMaxTileSize());
		dest.writeDouble(defaultMap.getMmPerPixelBase());
		dest.writeTypedList(tiles);
	}

	public static final Creator<Map> CREATOR = new Creator<Map>() {

		@Override
		public Map[] newArray(int size) {
			return new Map[size];
		}

		@Override
		public Map createFromParcel(Parcel source) {
			return new Map(source);
		}
	};
	
	/**
	 * Each Tiles gets mmPerPixel = base * tileSize; base 2.0 with tile size 256 gives 512.0. The
	 * order follows the values of the model map.
	 */
	Map(DefaultMap map) {
		this.defaultMap = map;
		tiles = new ArrayList<Tiles>();
		if (map.getTiles() != null) {
			for (com.norlavik.model.Tiles tile : map.getTiles().values()) {
				tiles.add(new Tiles(tile, map.getMmPerPixelBase().doubleValue() * tile.getTileSize()));
			}
		}
	}
	
	private Map(Parcel source) {
		defaultMap = new DefaultMap();
		defaultMap.setId(source.readLong());
		defaultMap.setMaxTileSize(source.readInt());
		defaultMap.setMmPerPixelBase(source.readDouble());
		
		tiles = new ArrayList<Tiles>();
		source.readTypedList(tiles, Tiles.CREATOR);
	}
}
