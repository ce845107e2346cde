package com.norlavik.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Way points define the path system on a floor. Each way point holds its
 * connections to other way points.
 * 
 */
public class WayPoint implements Serializable {

	/**
	 * Equality and hashing use floor and mapPoint; id, predefined and connections are ignored.
	 * Changing floor or mapPoint while held in a hashed set or as a map key loses the entry.
	 */
	private static final long serialVersionUID = 2083241530579582791L;

	/**
	 * The floor way points reside on.
	 */
	private Floor floor;

	/**
	 * The position of the way point on the map.
	 */
	private MapPoint mapPoint;

	/**
	 * The id of this way point's database row.
	 */
	private Long id;

	/**
	 * All routes starting from this way point.
	 */
	private Set<WaypointLink> connections = new HashSet<WaypointLink>();

	/**
	 * Whether this is a predefined waypoint
	 */
	private boolean predefined = false;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		WayPoint other = (WayPoint) obj;
		if (floor == null) {
			if (other.floor != null)
				return false;
		} else if (!floor.equals(other.floor))
			return false;
		if (mapPoint == null) {
			if (other.mapPoint != null)
				return false;
		} else if (!mapPoint.equals(other.mapPoint))
			return false;
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((floor == null) ? 0 : floor.hashCode());
		result = prime * result + ((mapPoint == null) ? 0 : mapPoint.hashCode());
		return result;
	}

	public Boolean isPredefined() {
		return predefined;
	}

	/**
	 * @param predefined
	 *            the predefined to set
	 */
	public void setPredefined(Boolean predefined) {
		// A null is stored as false, so isPredefined never returns null.
		if (predefined == null) {
			this.predefined = false;
		} else {
			this.predefined = predefined;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Prints only the number of connections, not the links themselves.
		return "[point=" + mapPoint + ", floor=" + floor + ", cons=" + connections.size() + "]";
	}

	/**
	 * All routes starting from this way point.
	 * 
	 * @return the connections
	 */
	public Set<WaypointLink> getConnections() {
		// Live set; membership follows WaypointLink's own equality.
		return connections;
	}

	/**
	 * The floor way points reside on.
	 * 
	 * @return the floor
	 */
	public Floor getFloor() {
		return floor;
	}

	/**
	 * The id of this way point's database row.
	 * 
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * The position of the way point on the map.
	 * 
	 * @return the mapPoint
	 */
	public MapPoint getMapPoint() {
		return mapPoint;
	}

	/**
	 * @param connections
	 *            the connections to set
	 */
	public void setConnections(Set<WaypointLink> connections) {
		// Stores the given set itself; null is accepted and would make toString throw.
		this.connections = connections;
	}

	/**
	 * The floor way points reside on.
	 * 
	 * @param floor
	 *            the floor to set
	 */
	public void setFloor(Floor floor) {
		this.floor = floor;
	}

	/**
	 * The id of this way point's database row.
	 * 
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The position of the way point on the map.
	 * 
	 * @param mapPoint
	 *            the mapPoint to set
	 */
	public void setMapPoint(MapPoint mapPoint) {
		this.mapPoint = mapPoint;
	}

}
