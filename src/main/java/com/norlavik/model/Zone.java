/*
 * Describes a zone on a Floor as an ordered list of ZonePoints, together with a name, description,
 * optional speed and a ZoneType. Equality and hashing rely on the floor and the point list alone;
 * id, name, description, speed and type play no part. Two zones on the same floor with equal
 * points in the same order are equal.
 */
package com.norlavik.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class Zone implements Serializable {

    private static final long serialVersionUID = 381863107496551612L;

    public static enum ZoneType {
	POI, DeadZone, Inbound
    }

    /**
     * Compares two lists element by element in iteration order. They match only if they have the
     * same length and each pair is equal or both null. Neither list may be null, since both are
     * asked for iterators.
     */
    public boolean listsEqual(List<ZonePoint> list1, List<ZonePoint> list2) {
	if (list2 == list1) {
	    return true;
	}
	// Check for differences

	ListIterator<ZonePoint> e1 = list1.listIterator();
	ListIterator<ZonePoint> e2 = list2.listIterator();
	while (e1.hasNext() && e2.hasNext()) {
	    Object o1 = e1.next();
	    Object o2 = e2.next();
	    if (!(o1 == null ? o2 == null : o1.equals(o2))) {
		return false;
	    }
	}
	// An element left over in either list means the lengths differ.
	if (e1.hasNext() || e2.hasNext()) {
	    return false;

	}

	return true;

    }

    @Override
    public boolean equals(final Object obj) {
	if (this == obj) {
	    return true;
	}
	if (obj == null) {
	    return false;
	}
	if (!(obj instanceof Zone)) {
	    return false;
	}
	final Zone zone = (Zone) obj;
	if (floor == null) {
	    if (zone.floor != null) {
		return false;
	    }
	} else if (!floor.equals(zone.floor)) {
	    return false;
	}
	if (zonePoints == null) {
	    if (zone.zonePoints != null) {
		return false;
	    }
	} else if (zone.zonePoints == null || !listsEqual(zonePoints, zone.zonePoints)) {
	    return false;
	}
	return true;
    }

    @Override
    public int hashCode() {
	final int prime = 31;
	int result = 1;
	result = prime * result + (floor == null ? 0 : floor.hashCode());
	// List.hashCode depends on order and element hashes, matching the ordered element-by-element
	// comparison in equals.
	result = prime * result + (zonePoints == null ? 0 : zonePoints.hashCode());
	return result;
    }

    public String getDescription() {
	return description;
    }

    public Floor getFloor() {
	return floor;
    }

    public Long getId() {
	return id;
    }

    public String getName() {
	return name;
    }

    public Double getSpeed() {
	return speed;
    }

    public List<ZonePoint> getZonePoints() {
	return zonePoints;
    }

    public ZoneType getZoneType() {
	return zoneType;
    }

    public void setDescription(String description) {
	this.description = description;
    }

    public void setFloor(Floor floor) {
	this.floor = floor;
    }

    public void setId(Long id) {
	this.id = id;
    }

    public void setName(String name) {
	this.name = name;
    }

    public void setSpeed(Double speed) {
	this.speed = speed;
    }

    public void setZonePoints(List<ZonePoint> zonePoints) {
	this.zonePoints = zonePoints;
    }

    public void setZoneType(ZoneType zoneType) {
	this.zoneType = zoneType;
    }

    private Long id;

    private Floor floor;

    private String name;

    private String description;

    /**
     * Starts as an empty list, so a new zone has a non-null point list until setZonePoints is
     * given null.
     */
    private List<ZonePoint> zonePoints = new ArrayList<ZonePoint>();

    private Double speed;

    private ZoneType zoneType;

}
