/*
 * An immutable pair of integer map coordinates that serializes and compares by value, so equal
 * points work as map keys and set members.
 */
package com.norlavik.model;

import java.io.Serializable;

/** A point on a building's map, in the map's integer coordinates. */
public class MapPoint implements Serializable {
    private static final long serialVersionUID = 1L;
    private final int x;
    private final int y;

    public MapPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof rejects null and also lets subclasses compare equal.
        if (!(obj instanceof MapPoint)) return false;
        MapPoint other = (MapPoint) obj;
        return x == other.x && y == other.y;
    }

    @Override
    public int hashCode() {
        // Weights x by 31 so that swapped coordinates hash differently; for example, (1, 2) gives
        // 33 and (2, 1) gives 63.
        return 31 * x + y;
    }
}
