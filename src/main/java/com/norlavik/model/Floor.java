package com.norlavik.model;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * A floor is part of exactly one building. It is defined by its positioning
 * and its size in mm. Each floor holds information on its map.
 */
public class Floor implements Serializable {

	/**
	 * Equality and hash rest on level alone, so floors of different buildings that share a level
	 * are equal and collide in sets and maps.
	 */
	private static final long serialVersionUID = 6730791495115542510L;
	/**
	 * The floor name
	 */
	private String name;

	/**
	 * A descriptive text
	 */
	private String description;

	/**
	 * A number describing the level of the floor within the building
	 */
	private int level;

	/**
	 * The left origin of the floor in mm
	 */
	private int mmLeftOrigin;

	/**
	 * The top origin of the floor in mm
	 */
	private int mmTopOrigin;

	/**
	 * The physical width of the floor in millimeter
	 */
	private Integer mmWidth;

	/**
	 * The physical height of the floor in millimeter
	 */
	private Integer mmHeight;

	/**
	 * Not part of equals or hashCode.
	 */
	private Long id;

	/**
	 * The building this floor resides in
	 */
	private Building building;

	/**
	 * This floor's default map
	 */
	private DefaultMap defaultMap;

	/**
	 * A list of zones assigned to this floor
	 */
	private List<Zone> zones = new LinkedList<Zone>();

	/**
	 * A list of boundaries assigned to this floor
	 */
	private List<Boundary> boundaries = new LinkedList<Boundary>();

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
		Floor other = (Floor) obj;
		// Only level counts; name, id, building and sizes are ignored. getClass keeps subclasses
		// from matching.
		return (level == other.level);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return level + ": " + name + ", id = " + id + ", mmLeftOrigin = " + mmLeftOrigin + ", mmTopOrigin = " + mmTopOrigin + ", mmWidth = " + mmWidth + ", mmHeight = "
				+ mmHeight + ", level = " + level + ", descrition = " + description;
	}

	/**
	 * Returns the live list; edits change this floor directly.
	 */
	public List<Boundary> getBoundaries() {
		return boundaries;
	}

	/**
	 * The building this floor resides in
	 */
	public Building getBuilding() {
		return building;
	}

	/**
	 * This floor's default map
	 */
	public DefaultMap getDefaultMap() {
		return defaultMap;
	}

	/**
	 * A descriptive text
	 */
	public String getDescription() {
		return description;
	}

	public Long getId() {
		return id;
	}

	/**
	 * A number describing the level of the floor within the building
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * The physical height of the floor in millimeter
	 */
	public Integer getMmHeight() {
		// May be null, unlike the int origins, which default to 0.
		return mmHeight;
	}

	/**
	 * The left origin of the floor in mm
	 */
	public int getMmLeftOrigin() {
		return mmLeftOrigin;
	}

	/**
	 * The top origin of the floor in mm
	 */
	public int getMmTopOrigin() {
		return mmTopOrigin;
	}

	/**
	 * The physical width of the floor in millimeter
	 */
	public Integer getMmWidth() {
		return mmWidth;
	}

	/**
	 * The floor name
	 */
	public String getName() {
		return name;
	}

	/**
	 * A list of zones assigned to this floor
	 */
	public List<Zone> getZones() {
		return zones;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Consistent with equals: level 2 hashes to 31 * 1 + 2 = 33.
		result = prime * result + level;
		return result;
	}

	/**
	 * @param markers
	 *            the boundaries to set
	 */
	public void setBoundaries(List<Boundary> markers) {
		// Stores the given list itself, replacing the default empty list; null is accepted.
		this.boundaries = markers;
	}

	/**
	 * @param building
	 *            the building to set
	 */
	public void setBuilding(Building building) {
		this.building = building;
	}

	/**
	 * @param defaultMap
	 *            the defaultMap to set
	 */
	public void setDefaultMap(DefaultMap defaultMap) {
		this.defaultMap = defaultMap;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @param mmHeight
	 *            the mmHeight to set
	 */
	public void setMmHeight(Integer mmHeight) {
		this.mmHeight = mmHeight;
	}

	/**
	 * @param mmLeftOrigin
	 *            the mmLeftOrigin to set
	 */
	public void setMmLeftOrigin(int mmLeftOrigin) {
		this.mmLeftOrigin = mmLeftOrigin;
	}

	/**
	 * @param mmTopOrigin
	 *            the mmTopOrigin to set
	 */
	public void setMmTopOrigin(int mmTopOrigin) {
		this.mmTopOrigin = mmTopOrigin;
	}

	/**
	 * @param mmWidth
	 *            the mmWidth to set
	 */
	public void setMmWidth(Integer mmWidth) {
		this.mmWidth = mmWidth;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param zones
	 *            the zones to set
	 */
	public void setZones(List<Zone> zones) {
		this.zones = zones;
	}

}
