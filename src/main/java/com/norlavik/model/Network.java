package com.norlavik.model;

import com.norlavik.util.MacAddresses;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A radio network, identified by its Basic Service Set Identifier (BSSID) and
 * its network type, with an optional channel and name.
 * 
 * 
 */
public class Network implements Serializable {

	/**
	 * Identity for equals and hashing is bssid plus networktype; channel, name, building, location
	 * and metadata are ignored.
	 */
	private static final long serialVersionUID = 8410372802577291133L;

	/**
	 * The channel of this WLAN. See {@link #getChannel()}
	 */
	private int channel;

	/**
	 * See {@link #getNetworktype()}
	 */
	private Networktype networktype;

	/**
	 * ID of this network's database row. See {@link #getId()}
	 */
	private Long id;

	/**
	 * See {@link #getName()}
	 */
	private String name;

	/**
	 * The building, this database row is assigned to. See {@link #getBuilding()}
	 */
	private Building building;

	/**
	 * The Basic Service Set Identifier of this WLAN. See {@link #getBssid()}
	 */
	private long bssid;

	/**
	 * The location of this network. See {@link #getLocation()}
	 */
	private NetworkLocation location;

	/**
	 * The metadata items for this network. See {@link #getMetadata()}
	 */
	private Map<String, NetworkMetadata> metadata = new HashMap<String, NetworkMetadata>();

	/**
	 * Refresh rate for WLAN scanning. See {@link #getRefreshrate()}
	 */
	private Integer refreshrate;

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
		Network other = (Network) obj;
		// bssid is a primitive long, so an unset value compares as 0.
		if (bssid != other.bssid)
			return false;
		// Compared by reference, so the same constant is required on both sides.
		if (networktype != other.networktype)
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
		// Folds the 64-bit bssid into an int. Example: bssid 0x100000002 gives 0x100000003 after
		// the XOR, 3 after the cast, and result 31 + 3 = 34.
		result = prime * result + (int) (bssid ^ (bssid >>> 32));
		result = prime * result + ((networktype == null) ? 0 : networktype.hashCode());
		return result;
	}

	/**
	 * @param bssid
	 *            the bssid to set
	 */
	public void setBssid(Long bssid) {
		// Unboxes the Long, so null throws NullPointerException.
		this.bssid = bssid;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "Network [bssid=" + bssid + "(" + MacAddresses.longToMac(bssid) + "), channel=" + channel + ", name=" + name + ", networktype=" + networktype + "]";
	}

	/**
	 * The Basic Service Set Identifier of this WLAN.
	 */
	public long getBssid() {
		return bssid;
	}

	/**
	 * The building, this database row is assigned to.
	 */
	public Building getBuilding() {
		return building;
	}

	/**
	 * The channel of this WLAN.
	 */
	public int getChannel() {
		// Reads 0 when never set.
		return channel;
	}

	/**
	 * ID of this network's database row.
	 */
	public Long getId() {
		return id;
	}

	/**
	 * The location of this network.
	 */
	public NetworkLocation getLocation() {
		return location;
	}

	/**
	 * The metadata items for this network.
	 */
	public Map<String, NetworkMetadata> getMetadata() {
		return metadata;
	}

	/**
	 * The name of this network.
	 */
	public String getName() {
		return name;
	}

	/**
	 * The type of this network.
	 */
	public Networktype getNetworktype() {
		return networktype;
	}

	/**
	 * Refresh rate for WLAN scanning.
	 */
	public Integer getRefreshrate() {
		return refreshrate;
	}

	/**
	 * @param building
	 *            the building to set
	 */
	public void setBuilding(Building building) {
		this.building = building;
	}

	/**
	 * @param channel
	 *            the channel to set
	 */
	public void setChannel(int channel) {
		this.channel = channel;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @param location
	 *            the location to set
	 */
	public void setLocation(NetworkLocation location) {
		this.location = location;
	}

	/**
	 * @param metadata
	 *            the metadata to set
	 */
	public void setMetadata(Map<String, NetworkMetadata> metadata) {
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
	 * @param networktype
	 *            the networktype to set
	 */
	public void setNetworktype(Networktype networktype) {
		this.networktype = networktype;
	}

	/**
	 * @param refreshrate
	 *            the refreshrate to set
	 */
	public void setRefreshrate(Integer refreshrate) {
		this.refreshrate = refreshrate;
	}

}
