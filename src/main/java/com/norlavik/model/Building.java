package com.norlavik.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A building is a physical structure defined by its location (longitude, latitude) in the real world.
 * A building holds its <Floor>s.
 *
 */
public class Building implements Serializable {

	/**
	 * Getters hand out the live collections and setters keep the reference passed in, so changes
	 * made by callers show up here directly.
	 */
	private static final long serialVersionUID = -4699272488312345608L;
	private String name;
	private Double lonOrigin;
	private Double latOrigin;
	private Float rotation;
	private String description;
	/**
	 * New buildings start with id 1 rather than null.
	 */
	private Long id = 1L;
	private Map<Integer, Floor> floors = new HashMap<Integer, Floor>();
	private Map<Long, Network> networks = new HashMap<Long, Network>();
	private Map<String, BuildingMetadata> metadata = new HashMap<String, BuildingMetadata>();
	private List<Note> notes = new ArrayList<Note>();

	/**
	 * Defaults to false, but setDeleted accepts null, so readers of getDeleted must allow for it.
	 */
	private Boolean deleted = false;

	public double getLatOrigin() {
		// Unboxes the Double, so this throws NullPointerException until setLatOrigin has been
		// called.
		return latOrigin;
	}

	public double getLonOrigin() {
		// Same unboxing as getLatOrigin: NullPointerException while unset.
		return lonOrigin;
	}

	public void setLatOrigin(double latOrigin) {
		this.latOrigin = latOrigin;
	}

	public void setLonOrigin(double lonOrigin) {
		this.lonOrigin = lonOrigin;
	}

	@Override
	public String toString() {
		// Only scalar fields are printed; floors, networks, metadata and notes are left out.
		return id + ": " + name + ", lonOrigin = " + lonOrigin + ", latOrigin = " + latOrigin + ", rotation = " + rotation
				+ ", description = '" + description + "'";
	}

	/**
	 * Whether the building has been deleted
	 * 
	 * @return isDeleted
	 */
	public Boolean getDeleted() {
		return deleted;
	}

	/**
	 * The descriptive text
	 * 
	 * @return Text
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * The floors contained within the building
	 * 
	 * @return floors
	 */
	public Map<Integer, com.norlavik.model.Floor> getFloors() {
		return floors;
	}

	/**
	 * The identifier of the building
	 * 
	 * @return identifier
	 */
	public Long getId() {
		return id;
	}

	/**
	 * All metadata assigned to the building
	 * 
	 * @return metadata
	 */
	public Map<String, BuildingMetadata> getMetadata() {
		return metadata;
	}

	/**
	 * The name by which the building will be referenced
	 * 
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * The networks of the building
	 * 
	 * @return networks
	 */
	public Map<Long, Network> getNetworks() {
		return networks;
	}

	/**
	 * The notes assigned to the building
	 * 
	 * @return notes
	 */
	public List<Note> getNotes() {
		return notes;
	}

	/**
	 * The rotation of the building
	 * 
	 * @return rotation
	 */
	public Float getRotation() {
		return rotation;
	}

	/**
	 * @param deleted
	 *            the deleted to set
	 */
	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param floors
	 *            the floors to set
	 */
	public void setFloors(Map<Integer, com.norlavik.model.Floor> floors) {
		this.floors = floors;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @param metadata
	 *            the metadata to set
	 */
	public void setMetadata(Map<String, BuildingMetadata> metadata) {
		this.metadata = metadata;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param networks
	 *            the networks to set
	 */
	public void setNetworks(Map<Long, Network> networks) {
		this.networks = networks;
	}

	/**
	 * @param notes
	 *            the notes to set
	 */
	public void setNotes(List<Note> notes) {
		this.notes = notes;
	}

	/**
	 * @param rotation
	 *            the rotation to set
	 */
	public void setRotation(Float rotation) {
		this.rotation = rotation;
	}

}
