/*
 * Ties a MapPoint to a position in a Zone's point list through an integer sort order. Equality and
 * hashing use only the map point and the sort order; id and the zone back-reference are ignored.
 * Leaving zone out also keeps equals and hashCode from following Zone, whose own equality walks
 * its list of ZonePoints.
 */
package com.norlavik.model;

import java.io.Serializable;

/**
 * Orders MapPoints in a Zone.
 */
public class ZonePoint implements Serializable {

    private static final long serialVersionUID = 385715457879027969L;

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // instanceof lets a subclass instance compare equal to a ZonePoint, unlike a getClass
        // check.
        if (!(obj instanceof ZonePoint))
            return false;
        final ZonePoint other = (ZonePoint) obj;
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

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (mapPoint == null ? 0 : mapPoint.hashCode());
        result = prime * result + (sortOrder == null ? 0 : sortOrder.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints only the map point's coordinates rather than its own string form.
        return "ZonePoint [sortOrder=" + sortOrder + ", mapPoint=" + mapPoint.getX() + ";" + mapPoint.getY() + "]";
    }

    public Long getId() {
        return id;
    }

    public MapPoint getMapPoint() {
        return mapPoint;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public Zone getZone() {
        return zone;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMapPoint(MapPoint mapPoint) {
        this.mapPoint = mapPoint;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setZone(Zone zone) {
        this.zone = zone;
    }

    private Long id;

    private Integer sortOrder;

    private MapPoint mapPoint;

    private Zone zone;
}
