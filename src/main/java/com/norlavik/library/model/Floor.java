package com.norlavik.library.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class representing a floor in a building
 * 
 *
 */
public class Floor implements Parcelable, Comparable<Floor> {
	/**
	 * Wrapped model floor; all getters except getDefaultMap delegate to it.
	 */
	private com.norlavik.model.Floor floor;
	/**
	 * Null when the model floor has no default map; writeParcelable and readParcelable carry that
	 * null across.
	 */
	private Map defaultMap;
	
	/**
	 * @return The Description of the Floor
	 */
	public String getDescription() {
		return floor.getDescription();
	}
	
	/**
	 * @return The database id of the Floor
	 */
	public long getId() {
		return floor.getId();
	}

	/**
	 * @return The Level of the Floor
	 *  
	 */
	public int getLevel() {
		return floor.getLevel();
	}

	/**
	 * @return The offset from the left to the origin (top left corner of the map) in millimeters
	 */
	public int getMmLeftOffset() {
		return floor.getMmLeftOrigin();
	}
	
	/**
	 * @return The amount of millimeters coverd from top to bottom by the Floor
	 */
	public int getMmLenght() {
		// Reports the model's mm height under this name.
		return floor.getMmHeight();
	}

	/**
	 * @return The offset from the top to the origin (top left corner of the map) in millimeters
	 */
	public int getMmTopOffset() {
		return floor.getMmTopOrigin();
	}

	/**
	 * @return The amount of millimeters coverd from left to right by the Floor
	 */
	public int getMmWidth() {
		return floor.getMmWidth();
	}
	
	/**
	 * @return The Name of the Floor
	 */
	public String getName() {
		return floor.getName();
	}
	
	@Override
	public String toString() {
		return "Floor [floor=" + floor + ", defaultMap=" + defaultMap + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only these eight fields and the default map are written, and the parcel constructor
		// reads them back in the same order.
		dest.writeLong(floor.getId());
		dest.writeString(floor.getName());
		dest.writeString(floor.getDescription());
		dest.writeInt(floor.getLevel());
		dest.writeInt(floor.getMmHeight());
		dest.writeInt(floor.getMmWidth());
		dest.writeInt(floor.getMmLeftOrigin());
		dest.writeInt(floor.getMmTopOrigin());
		
		dest.writeParcelable(defaultMap, flags);
		
	}
	
	/**
	 * Wraps the model floor as given and builds the default Map from its DefaultMap.
	 */
	Floor(com.norlavik.model.Floor floor) {
		this.floor = floor;
		if (floor.getDefaultMap() != null) {
			defaultMap = new Map(floor.getDefaultMap());
		}
	}
	
	@Override
	public int compareTo(Floor another) {
		// Orders by descending level, so a floor with level 2 sorts before one with level 0.
		return another.getLevel() - floor.getLevel();
	}
	
	private Floor(Parcel source) {
		floor = new com.norlavik.model.Floor();
		floor.setId(source.readLong());
		floor.setName(source.readString());
		floor.setDescription(source.readString());
		floor.setLevel(source.readInt());
		floor.setMmHeight(source.readInt());
		floor.setMmWidth(source.readInt());
		floor.setMmLeftOrigin(source.readInt());
		floor.setMmTopOrigin(source.readInt());
		
		defaultMap = source.readParcelable(Map.class.getClassLoader());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * 
	 * @return the default {@link Map} of the floor
	 */
	public Map getDefaultMap()
	{
		return defaultMap;
	}
	
	
	public static final Creator<Floor> CREATOR = new Creator<Floor>() {

		@Override
		public Floor[] newArray(int size) {
			return new Floor[size];
		}

		@Override
		public Floor createFromParcel(Parcel source) {
			return new Floor(source);
		}
	};
}
