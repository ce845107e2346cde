package com.norlavik.model;

/**
 * Defines a point of an edge. The order of these points is defined in sortOrder.
 * 
 *
 */
public class EdgePoint {

	private Long id;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		// Compares only mapPoint and sortOrder. Leaving out edge keeps Edge.equals, which compares
		// points, from recursing back into Edge without end.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof EdgePoint))
			return false;
		EdgePoint other = (EdgePoint) obj;
		if (mapPoint == null) {
			if (other.mapPoint != null)
				return false;
		} else if (!mapPoint.equals(other.mapPoint))
			return false;
		if (sortOrder == null) {
			if (other.sortOrder != null)
				return false;
		} else if (!sortOrder.equals(other.sortOrder))
			return false;
		return true;
	}

	/**
	 * The position of this point within its edge
	 */
	private Integer sortOrder;

	/**
	 * The point on the map
	 */
	private MapPoint mapPoint;

	/**
	 * The Edge this point is assigned to
	 */
	private Edge edge;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same two fields as equals, in the same order.
		result = prime * result + ((mapPoint == null) ? 0 : mapPoint.hashCode());
		result = prime * result + ((sortOrder == null) ? 0 : sortOrder.hashCode());
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Requires mapPoint to be set; a null mapPoint throws NullPointerException here.
		return "EdgePoint [sortOrder=" + sortOrder + ", mapPoint=" + mapPoint.getX() + ";" + mapPoint.getY() + "]";
	}

	/**
	 * @see {@link #edge}
	 */
	public Edge getEdge() {
		return edge;
	}

	/**
	 * @see {@link #id}
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @see {@link #mapPoint}
	 */
	public MapPoint getMapPoint() {
		return mapPoint;
	}

	/**
	 * @see {@link #sortOrder}
	 */
	public Integer getSortOrder() {
		return sortOrder;
	}

	/**
	 * @param edge
	 *            the edge to set
	 */
	public void setEdge(Edge edge) {
		this.edge = edge;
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
	 * @param sortOrder
	 *            the sortOrder to set
	 */
	public void setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
	}

}
