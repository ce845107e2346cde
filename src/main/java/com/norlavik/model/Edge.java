package com.norlavik.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * An edge is a polygon or marked area in a map.
 */
public abstract class Edge implements Serializable {

	private static final long serialVersionUID = 4870316286899656203L;

	private Long id;

	/**
	 * Compares the given points element by element with the given object.
	 */
	public boolean pointsEqual(List<EdgePoint> otherPoints, Object o) {
		// Identity short-cut; also true when both references are null.
		if (o == otherPoints)
			return true;
		// A null o is not a List and yields false.
		if (!(o instanceof List))
			return false;

		ListIterator<EdgePoint> e1 = otherPoints.listIterator();
		ListIterator e2 = ((List) o).listIterator();
		// Walks both lists in step; elements may be null, and null matches only null.
		while (e1.hasNext() && e2.hasNext()) {
			EdgePoint o1 = e1.next();
			Object o2 = e2.next();
			if (o1 == null ? o2 != null : !o1.equals(o2))
				return false;
		}
		// Both lists must end together, so [a, b] against [a, b, c] is false.
		return !(e1.hasNext() || e2.hasNext());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof rather than getClass, so different subclasses with equal points and floor
		// compare equal; id is ignored.
		if (!(obj instanceof Edge))
			return false;
		Edge other = (Edge) obj;
		if (edgePoints == null) {
			if (other.edgePoints != null)
				return false;
		} else if (!pointsEqual(edgePoints, other.edgePoints))
			return false;
		if (floor == null) {
			if (other.floor != null)
				return false;
		} else if (!floor.equals(other.floor))
			return false;
		return true;
	}

	/**
	 * A list of points making up the polygon, sorted in order of traversal.
	 */
	private List<EdgePoint> edgePoints = new ArrayList<EdgePoint>();

	/**
	 * The floor this Edge is displayed on.
	 */
	private Floor floor;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds each point in list order, so the same points in another order usually hash
		// differently, matching the ordered comparison in equals.
		for (EdgePoint edgePoint : edgePoints) {
			result = prime * result + ((edgePoint == null) ? 0 : edgePoint.hashCode());
		}
		result = prime * result + ((floor == null) ? 0 : floor.hashCode());
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "Edge [edgePoints=" + edgePoints + ", floor=" + floor + "]";
	}

	/**
	 * See {@link #edgePoints}
	 */
	public List<EdgePoint> getEdgePoints() {
		return edgePoints;
	}

	/**
	 * See {@link #floor}
	 */
	public Floor getFloor() {
		return floor;
	}

	/**
	 * See {@link #id}
	 */
	public Long getId() {
		return id;
	}

	public void setEdgePoints(List<EdgePoint> points) {
		this.edgePoints = points;
	}

	public void setFloor(Floor floor) {
		this.floor = floor;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
