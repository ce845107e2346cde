package com.norlavik.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Class representing a building.
 * This class contains the name of the building, the description, the origin coordinates
 * and the floors of the building.
 * 
 */
public class Building implements Parcelable {

	/**
	 * Wrapped model object; most getters delegate to it, so it must not be null.
	 */
	private com.norlavik.model.Building building;
	private ArrayList<Floor> floors;
	private boolean proximity;

	/**
	 * @return The Description of the Building
	 */
	public String getDescription() {
		return building.getDescription();
	}
	
	/**
	 * 
	 * @param floorid the id of the {@link Floor} wanted
	 * @return if a floor of the building has the searched floorid, the result will 
	 * be returned, otherwise <b>null</b> will be returned
	 */
	public Floor getFloorById(long floorid) {
		// Returns the first floor with that id. The list is never null here because both
		// constructors create it.
		for (Floor floor : getFloors()) {
			if (floor.getId() == floorid) {
				return floor;
			}
		}
		return null;
	}

	/**
	 * 
	 * @param level The level of the floor
	 * @return The floor with the corresponding level, otherwise <b>null</b>
	 */
	public Floor getFloorByLevel(int level) {
		for (Floor floor : getFloors()) {
			if (floor.getLevel() == level) {
				return floor;
			}
		}
		return null;
	}
	
	/**
	 * @return The id of this Building
	 */
	public long getId() {
		return building.getId();
	}

	/**
	 * @return A list of all floors of this building
	 */
	public ArrayList<Floor> getFloors() {
		return floors;
	}
	
	/**
	 * 
	 * @return the latitude of the origin of the building
	 */
	public double getLatOrigin() {
		return building.getLatOrigin();
	}
	
	/**
	 * 
	 * @return the longitude of the origin of the building
	 */
	public double getLonOrigin() {
		return building.getLonOrigin();
	}
	
	/**
	 * @return The Name of the Building
	 */
	public String getName() {
		return building.getName();
	}
	
	/**
	 * @return The rotation of the Building
	 */
	public float getRotation() {
		return building.getRotation();
	}
	
	/**
	 * 
	 * @return the proximity flag given when this building was created
	 */
	public boolean isProximity() {
		return proximity;
	}
	
	@Override
	public String toString() {
		return "Building [building=" + building + ", floors=" + floors + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Origin, rotation and proximity go through writeValue as boxed objects, so the parcel
		// constructor must read them with readValue and cast to Double, Float and Boolean in this
		// same order.
		dest.writeLong(building.getId());
		dest.writeString(building.getName());
		dest.writeString(building.getDescription());
		dest.writeValue(building.getLatOrigin());
		dest.writeValue(building.getLonOrigin());
		dest.writeValue(building.getRotation());
		dest.writeValue(proximity);
		dest.writeTypedList(floors);
	}
	
	public Building(com.norlavik.model.Building building) {
		this(building, false);
	}
	
	public Building(com.norlavik.model.Building building, boolean proximity) {
		this.building = building;
		this.proximity = proximity;
		floors = new ArrayList<Floor>();
		// Without floors in the model, the list stays empty instead of null.
		if (building.getFloors() != null) {
			for (com.norlavik.model.Floor floor : building.getFloors().values()) {
				floors.add(new Floor(floor));
			}
			
			// Uses Floor.compareTo, so floors end up ordered from the highest level down; levels
			// 0, 2, -1 become 2, 0, -1.
			Collections.sort(floors);
		}
	}
	
	/**
	 * Rebuilds only the fields written by writeToParcel. Floors arrive in the order they were
	 * written, which is already sorted.
	 */
	private Building(Parcel source) {
		building = new com.norlavik.model.Building();
		building.setId(source.readLong());
		building.setName(source.readString());
		building.setDescription(source.readString());
		building.setLatOrigin((Double) source.readValue(Double.class.getClassLoader()));
		building.setLonOrigin((Double) source.readValue(Double.class.getClassLoader()));
		building.setRotation((Float) source.readValue(Float.class.getClassLoader()));
		proximity = (Boolean) source.readValue(Boolean.class.getClassLoader());
		
		floors = new ArrayList<Floor>();
		source.readTypedList(floors, Floor.CREATOR);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}


	public static final Creator<Building> CREATOR = new Creator<Building>() {
		public Building createFromParcel(Parcel in) {
			return new Building(in);
		}

		public Building[] newArray(int size) {
			return new Building[size];
		}
	};

}
