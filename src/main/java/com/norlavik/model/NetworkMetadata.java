package com.norlavik.model;

import java.io.Serializable;

/**
 * A metadata item (name and value) assigned to a network.
 * 
 * 
 */
public class NetworkMetadata extends AbstractMetadata implements Serializable {

	/**
	 * Adds id and network only; equality stays identity, and toString prints neither field.
	 */
	private static final long serialVersionUID = 3356123876314011204L;

	private Long id;
	private Network network;

	public Long getId() {
		return id;
	}

	public Network getNetwork() {
		return network;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setNetwork(Network network) {
		this.network = network;
	}

}
