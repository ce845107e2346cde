package com.norlavik.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A link from an entrance <Portal> to an exit <Portal>.
 * 
 *
 */
public class PortalLink implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The Portal this link starts at.
	 */
	private Portal entrance;
	/**
	 * The Portal this link ends at.
	 */
	private Portal exit;
	/**
	 * Held as a Date although named a duration; stored by reference.
	 */
	private Date duration;
	private String description;
	/**
	 * Compared in equals, so two links between the same portals on different levels stay distinct.
	 */
	private int level;
	private String name;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		// Direction matters: a link from A to B does not equal one from B to A unless A and B are
		// equal. id, name, description and duration are ignored.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PortalLink other = (PortalLink) obj;
		if (entrance == null) {
			if (other.entrance != null)
				return false;
		} else if (!entrance.equals(other.entrance))
			return false;
		if (exit == null) {
			if (other.exit != null)
				return false;
		} else if (!exit.equals(other.exit))
			return false;
		if (level != other.level)
			return false;
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((entrance == null) ? 0 : entrance.hashCode());
		result = prime * result + ((exit == null) ? 0 : exit.hashCode());
		// Same fields as equals. Example: both portals null and level 3 give 31 * 961 + 3 = 29794.
		result = prime * result + level;
		return result;
	}

	/**
	 * A note, describing the usage of this {@link PortalLink}
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * The duration of this {@link PortalLink}.
	 * 
	 * @return the duration
	 */
	public Date getDuration() {
		return duration;
	}

	/**
	 * The Portal this link starts at.
	 * 
	 * @return the entrance
	 */
	public Portal getEntrance() {
		return entrance;
	}

	/**
	 * The Portal this link ends at.
	 * 
	 * @return the exit
	 */
	public Portal getExit() {
		return exit;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @see #level
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param duration
	 *            the duration to set
	 */
	public void setDuration(Date duration) {
		this.duration = duration;
	}

	/**
	 * @param entrance
	 *            the entrance to set
	 */
	public void setEntrance(Portal entrance) {
		this.entrance = entrance;
	}

	/**
	 * @param exit
	 *            the exit to set
	 */
	public void setExit(Portal exit) {
		this.exit = exit;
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
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

}
