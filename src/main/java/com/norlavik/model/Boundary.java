package com.norlavik.model;

/**
 * A boundary marked in a map. A boundary is always assigned to a floor.
 */
public class Boundary extends Edge {

	private static final long serialVersionUID = 8221458456170712055L;

	/**
	 * The duration assigned to this boundary.
	 */
	private double duration;

	/**
	 * The floor this boundary should be displayed on.
	 */
	private Floor floor;

	/**
	 * The duration assigned to this boundary.
	 */
	public double getDuration() {
		// No unit or range is checked; any double is kept as given.
		return duration;
	}

	/**
	 * The floor this boundary should be displayed on.
	 */
	@Override
	public Floor getFloor() {
		return floor;
	}

	/**
	 * The duration assigned to this boundary.
	 */
	public void setDuration(double duration) {
		this.duration = duration;
	}

	/**
	 * The floor this boundary should be displayed on.
	 */
	@Override
	public void setFloor(Floor floor) {
		// Sets this class's own floor field; Edge.setFloor is not called, so Edge's equals and
		// hashCode do not see this value.
		this.floor = floor;
	}

}
