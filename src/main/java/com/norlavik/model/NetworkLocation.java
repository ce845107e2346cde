package com.norlavik.model;

import java.io.Serializable;

/**
 * The location of a network, given as a point on a floor.
 * 
 * 
 */
public class NetworkLocation implements Serializable {

	/**
	 * Equality uses floor and mapPoint only; network and id are ignored, so two networks placed at
	 * the same point compare equal.
	 */
	private static final long serialVersionUID = 1762903352530766214L;
	private Long id;
	private MapPoint mapPoint;
	private Floor floor;
	private Network network;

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
		NetworkLocation other = (NetworkLocation) obj;
		// Floor equality is by level, so the same point on equal levels in different buildings
		// also matches.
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

	/**
	 * The floor of this location.
	 */
	public Floor getFloor() {
		return floor;
	}

	/**
	 * Database row ID.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * The point of this location on the map.
	 */
	public MapPoint getMapPoint() {
		return mapPoint;
	}

	/**
	 * The network at this location.
	 */
	public Network getNetwork() {
		return network;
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
	 * @param mapPoint
	 *            the mapPoint to set
	 */
	public void setMapPoint(MapPoint mapPoint) {
		this.mapPoint = mapPoint;
	}

	/**
	 * @param network
	 *            the network to set
	 */
	public void setNetwork(Network network) {
		this.network = network;
	}

}
