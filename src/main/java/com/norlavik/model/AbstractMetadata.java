/*
 * Stores the name and value strings of a metadata item and exposes them through the Metadata
 * interface; subclasses such as NetworkMetadata inherit this pair and add their own id and owner.
 */
package com.norlavik.model;

public abstract class AbstractMetadata implements Metadata {

	/**
	 * Protected, so subclasses can read or change the pair directly without going through the
	 * setters.
	 */
	protected String name;
	protected String value;

	@Override
	public String toString() {
		return "Metadata [name=" + name + ", value=" + value + "]";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norlavik.model.Metadata#getName()
	 */
	@Override
	public String getName() {
		return name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norlavik.model.Metadata#getValue()
	 */
	@Override
	public String getValue() {
		return value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norlavik.model.Metadata#setName(java.lang.String)
	 */
	@Override
	public void setName(String name) {
		this.name = name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.norlavik.model.Metadata#setValue(java.lang.String)
	 */
	@Override
	public void setValue(String value) {
		this.value = value;
	}

}
