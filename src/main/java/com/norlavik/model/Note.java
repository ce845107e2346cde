/*
 * Plain serializable record of a note's content and date, tied to its building. setBuilding only
 * stores the reference: it does not add the note to the building's notes list, so callers must
 * keep both sides in step.
 */
package com.norlavik.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A dated note referring to a <Building>.
 * 
 */
public class Note implements Serializable {

	private static final long serialVersionUID = -8502258420783850991L;

	private Building building;
	private String content;
	private Date date;
	private Long id;

	public Building getBuilding() {
		return building;
	}

	public String getContent() {
		return content;
	}

	public Date getDate() {
		return date;
	}

	public Long getId() {
		return id;
	}

	public void setBuilding(Building building) {
		this.building = building;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
