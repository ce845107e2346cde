package com.norlavik.library.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlavik.model.ZonePoint;
import com.norlavik.service.Polygon;
import com.norlavik.shared.Coordinate;

import java.util.ArrayList;

/**
 * Class representing a Zone
 * 
 */
public class Zone implements Parcelable{

	private com.norlavik.model.Zone zone;
	private ArrayList<Coordinate> zonePoints;

	{
		// Runs before either constructor body, so both can append points straight away.
		zonePoints = new ArrayList<Coordinate>();
	}

	/**
	 * @return The Description of the Zone
	 */
	public String getDescription() {
		return zone.getDescription();
	}

	/**
	 * @return The database id of the Floor, this zone belongs to
	 */
	public long getFloorId() {
		// Needs the model zone to have a floor. After parceling, that floor holds only id and
		// level.
		return zone.getFloor().getId();
	}

	/**
	 * @return The Level of the Floor, this zone belongs to
	 *  
	 */
	public int getFloorLevel() {
		return zone.getFloor().getLevel();
	}

	/**
	 * 
	 * @return the database id of the zone
	 */
	public long getId() {
		return zone.getId();
	}

	/**
	 * @return The Name of the Zone
	 */
	public String getName() {
		return zone.getName();
	}

	/**
	 * 
	 * @return an arraylist of {@link Coordinate} defining the corners of the Zone. The last and the first
	 * {@link Coordinate}-object have to be linked to create the polygon
	 */
	public ArrayList<Coordinate> getZonePoints() {
		return zonePoints;
	}
	
	/**
	 * @param p
	 *            The {@link Coordinate}-object containing the floorlevel and the x,y position on the
	 *            map
	 * @return true if this Zone contains the position {@link Coordinate}
	 */
	public boolean containsPosition(Coordinate p) {
		if (zonePoints != null) {
			// Positions on another floor never match, whatever their x and y.
			if (getFloorLevel() == p.z) {
				int xpoints[];
				int ypoints[];
				int npoints;
				int currentIndex = 0;
	
				npoints = getZonePoints().size();
				xpoints = new int[npoints];
				ypoints = new int[getZonePoints().size()];
	
				for (Coordinate poly : getZonePoints()) {
					xpoints[currentIndex] = poly.x;
					ypoints[currentIndex] = poly.y;
					currentIndex++;
				}
				// The polygon closes from the last point back to the first, so points must be in
				// outline order.
				Polygon polygon = new Polygon(xpoints, ypoints, npoints);
				return polygon.contains(p.x, p.y);
			}
		}
		return false;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Of the floor only id and level are written, and the points go as two int arrays of equal
		// length.
		dest.writeLong(getId());
		dest.writeString(getName());
		dest.writeString(getDescription());
		dest.writeLong(getFloorId());
		dest.writeInt(getFloorLevel());
		
		int xpoints[] = new int[zonePoints.size()];
		int ypoints[] = new int[zonePoints.size()];
		
		for (int i = 0; i < zonePoints.size(); i++) {
			xpoints[i] = zonePoints.get(i).x;
			ypoints[i] = zonePoints.get(i).y;
		}
		
		dest.writeIntArray(xpoints);
		dest.writeIntArray(ypoints);
	}

	public Zone(com.norlavik.model.Zone zone) {
		super();
		this.zone = zone;
		// Every point takes the zone's floor level as its z.
		for (ZonePoint p : zone.getZonePoints()) {
			zonePoints.add(new Coordinate(p.getMapPoint().getX(), p.getMapPoint().getY(), zone.getFloor().getLevel()));
		}
	}
	
	private Zone(Parcel source) {
		zone = new com.norlavik.model.Zone();
		zone.setId(source.readLong());
		zone.setName(source.readString());
		zone.setDescription(source.readString());
		
		com.norlavik.model.Floor floor = new com.norlavik.model.Floor();
		floor.setId(source.readLong());
		floor.setLevel(source.readInt());
		zone.setFloor(floor);
		
		int[] xpoints, ypoints;
		xpoints = source.createIntArray();
		ypoints = source.createIntArray();
		
		// The loop runs over xpoints; the y array written beside it has the same length.
		for (int currentIndex = 0; currentIndex < xpoints.length; currentIndex++) {
			zonePoints.add(new Coordinate(xpoints[currentIndex], ypoints[currentIndex], floor.getLevel()));
		}
	}
	
	public static final Creator<Zone> CREATOR = new Creator<Zone>() {
		public Zone createFromParcel(Parcel in) {
			return new Zone(in);
		}

		public Zone[] newArray(int size) {
			return new Zone[size];
		}
	};

}
