package com.norlavik.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Portals mark points in a map on a floor. Portals are connected by {@link PortalLink}s.
 * 
 *
 */
public class Portal implements Serializable {

	private static final long serialVersionUID = 5370241872262801401L;
	private Long id;

	/**
	 * Uses entrance and floor only. The link lists stay out because PortalLink.equals compares
	 * portals; including them would recurse without end.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Portal other = (Portal) obj;
		if (entrance == null) {
			if (other.entrance != null)
				return false;
		} else if (!entrance.equals(other.entrance))
			return false;
		// Floor equality is by level alone.
		if (floor == null) {
			if (other.floor != null)
				return false;
		} else if (!floor.equals(other.floor))
			return false;
		return true;
	}

	/**
	 * Where this Portal is located.
	 */
	private MapPoint entrance;

	/**
	 * The edge assigned to this Portal.
	 */
	private Edge edge;

	private Floor floor;

	/**
	 * The links leaving this Portal.
	 */
	private List<PortalLink> exitLinks = new ArrayList<PortalLink>();

	/**
	 * Filled by callers; nothing here keeps it in step with the entrance or exit of the links it
	 * holds.
	 */
	private List<PortalLink> entranceLinks = new ArrayList<PortalLink>();

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((entrance == null) ? 0 : entrance.hashCode());
		result = prime * result + ((floor == null) ? 0 : floor.hashCode());
		return result;
	}

	/**
	 * The edge assigned to this Portal.
	 * 
	 * @return the edge
	 */
	public Edge getEdge() {
		return edge;
	}

	/**
	 * Where this Portal is located.
	 * 
	 * @return the entrance
	 */
	public MapPoint getEntrance() {
		return entrance;
	}

	public List<PortalLink> getEntranceLinks() {
		return entranceLinks;
	}

	/**
	 * The links leaving this Portal.
	 * 
	 * @return the exitLinks
	 */
	public List<PortalLink> getExitLinks() {
		// Returns the live list; adding to it does not set the link's entrance.
		return exitLinks;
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
	 * @param edge
	 *            the edge to set
	 */
	public void setEdge(Edge edge) {
		this.edge = edge;
	}

	/**
	 * @param entrance
	 *            the entrance to set
	 */
	public void setEntrance(MapPoint entrance) {
		this.entrance = entrance;
	}

	public void setEntranceLinks(List<PortalLink> incomingLinks) {
		// Stores the given list itself; no copy is made.
		this.entranceLinks = incomingLinks;
	}

	/**
	 * @param outgoingLinks
	 *            the exitLinks to set
	 */
	public void setExitLinks(List<PortalLink> outgoingLinks) {
		this.exitLinks = outgoingLinks;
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

}
