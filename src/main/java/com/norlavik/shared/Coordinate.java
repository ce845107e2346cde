/*
 * Holds a fixed integer x, y, z position plus a mutable score that takes no part in equality or
 * hashing. A comparator ranks coordinates by score and breaks ties by position.
 */
package com.norlavik.shared;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Comparator;

/**
 * Indoors coordinates in the form x,y,z
 * <p/>
 * As a convenience the x, y and z values are {@code int} public values
 * <p/>
 * Equality and general Object methods are provided
 */
public final class Coordinate implements Serializable {
	private static final long serialVersionUID = 6016897278218835753L;

	private static final DecimalFormat scoreFormat = new DecimalFormat("#.##");

	/**
	 * Orders by ascending score, then by x, y and z, so two coordinates compare as 0 only when
	 * they are also equal by equals().
	 */
	public static final Comparator<Coordinate> COMPARATOR_BY_SCORE =
			(lhs, rhs) -> {
				int result = Double.compare(lhs.score, rhs.score);
				if (result == 0)
					result = lhs.x - rhs.x;

				if (result == 0)
					result = lhs.y - rhs.y;

				if (result == 0)
					result = lhs.z - rhs.z;

				// Ensure that compare is consistent with equals() (rare case)
				if (result == 0 && !lhs.equals(rhs))
					throw new AssertionError("Comparison method violates its general contract!");

				return result;
			};


	public final int x;
	public final int y;
	public final int z;
	/**
	 * Computed once in the constructor; for (1, 2, 3) it is ((1 + 31) * 31 + 2) * 31 + 3 = 30817.
	 */
	public final int hashcode;

	/**
	 * Transient, so it is not serialized and reads back as 0.0; volatile, so a write from one
	 * thread is seen by readers on others.
	 */
	public transient volatile double score;

	public Coordinate(int x, int y, int z, double score) {
		this(x, y, z);
		this.score = score;
	}

	public Coordinate(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
		hashcode = ((x + 31) * 31 + y) * 31 + z;
	}

	/**
	 * Copies the position and the cached hash only, so the new score keeps its default of 0.0.
	 */
	public Coordinate(Coordinate c) {
		x = c.x;
		y = c.y;
		z = c.z;
		hashcode = c.hashcode;
	}

	@Override
	public int hashCode() {
		return hashcode;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Coordinate other = (Coordinate) obj;
		if (x != other.x)
			return false;
		if (y != other.y)
			return false;
		if (z != other.z)
			return false;
		return true;
	}

	public boolean equals(Coordinate other) {
		if (this == other)
			return true;
		if (other == null)
			return false;
		if (x != other.x)
			return false;
		if (y != other.y)
			return false;
		if (z != other.z)
			return false;
		return true;
	}

	@Override
	public String toString() {
		// The score is printed with at most two decimals, e.g. 3.14159 as 3.14.
		return "Coordinate [x=" + x + ", y=" + y + ", z=" + z + " ,score=" + scoreFormat.format(score) + "]";
	}

}
