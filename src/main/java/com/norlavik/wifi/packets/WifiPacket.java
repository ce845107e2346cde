package com.norlavik.wifi.packets;

import com.norlavik.model.Networktype;
import com.norlavik.packet.Timestamped;
import com.norlavik.util.MacAddresses;

import java.io.Serializable;

/**
 * The container class for sending wifi packets (a.k.a. scan results) from one component of the system to another. <br>
 * <br>
 * WifiPackets are ordered after age (smaller/older first)
 */
@SuppressWarnings("rawtypes")
public class WifiPacket implements Timestamped, Serializable, Comparable {

	private static final long serialVersionUID = -5824315004569887214L;

	/** Optional name of the sending producer */
	public final String sourceName;

	/* Time stamp of the creation of the packet */
	public final long timestamp;

	/* Bssid of the packet */
	public long bssid;

	/* Strength of the packet */
	public final int strength;

	/* Type of the packet propagation */
	public Networktype type;

	/* Additional payload of the wifi packet */
	public byte[] payload;

	/* Network SSID */
	public String ssid;

	/* The channel on which this packet was obtained */
	public int channel = 0;

	/* Beacon interval of the network */
	public int beaconInterval = 0;

	/**
	 * Time stamp of the creation of the packet by the producer
	 */
	private long producer;

	/**
	 * producerTimeStamp backs getTimestamp, while wifiPacketTimeStamp is the public timestamp used
	 * for ordering. ssid, channel and beaconInterval are not arguments here; they start as null, 0
	 * and 0.
	 */
	public WifiPacket(long producerTimeStamp, String sourceName, Networktype type, long wifiPacketTimeStamp, long bssid, int strength,
			byte[] payload) {
		this.producer = producerTimeStamp;
		this.sourceName = sourceName;
		this.type = type;
		this.timestamp = wifiPacketTimeStamp;
		this.bssid = bssid;
		this.strength = strength;
		this.payload = payload;
	}

	/**
	 * Returns the producer time, not the timestamp field that compareWith orders by.
	 */
	@Override
	public long getTimestamp() {
		return producer;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		WifiPacket other = (WifiPacket) obj;
		if (this.bssid != other.bssid)
			return false;
		// A channel, timestamp or producer of 0 counts as unknown and matches any value. For
		// example, a packet on channel 0 equals an otherwise identical one on channel 6.
		if (this.channel != other.channel && this.channel != 0 && other.channel != 0)
			return false;
		if (this.timestamp != other.timestamp && this.timestamp != 0 && other.timestamp != 0)
			return false;
		if (this.producer != other.producer && this.producer != 0 && other.producer != 0)
			return false;
		// payload, strength, sourceName and beaconInterval take no part in equality.
		if (this.type != other.type)
			return false;
		if (ssid == null) {
			if (other.ssid != null)
				return false;
		} else if (!ssid.equals(other.ssid))
			return false;
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (bssid ^ (bssid >>> 32));
		// channel, timestamp and producer are left out: equals lets a 0 in them match any value.
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((ssid == null) ? 0 : ssid.hashCode());
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// A null ssid prints as <EMPTY>. payload and producer are left out of the text.
		return "WifiPacket [source=" + sourceName + ", timestamp=" + timestamp + ", bssid=" + MacAddresses.longToMac(bssid) + ", ssid="
				+ (ssid == null ? "<EMPTY>" : ssid) + ", type=" + type + ", strength=" + strength + ", channel=" + channel
				+ ", beaconInterval=" + beaconInterval + "]";
	}

	public void setChannel(int chan) {
		this.channel = chan;

	}

	public void setSsid(String ssid) {
		this.ssid = ssid;

	}

	public int compareWith(final WifiPacket other) {
		// Orders older packets first, then by bssid when timestamps match. signum limits each
		// result to -1, 0 or 1.
		int delta = Long.signum(this.timestamp - other.timestamp);
		if (delta != 0)
			return delta;

		delta = Long.signum(this.bssid - other.bssid);
		return delta;
	}

	@Override
	public int compareTo(Object other) {
		// A null argument throws NullPointerException. An argument that is not a WifiPacket throws
		// ClassCastException.
		return compareWith((WifiPacket) other);
	}
}
