/*
 * Tags a WifiPriority source with a settable timestamp that reads as zero until setTimestamp runs.
 * The source is fixed at construction, and its null check only runs when assertions are enabled.
 */
package com.norlavik.wifi.packets;

import com.norlavik.packet.Timestamped;
import com.norlavik.wifi.WifiPriority;

public class TimestampedWifiPacket implements Timestamped {

	private long timestamp;

	private final WifiPriority wifiSource;

	public TimestampedWifiPacket(WifiPriority wifiSource) {
		this.wifiSource = wifiSource;
		assert wifiSource != null;
	}

	@Override
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public WifiPriority getWifiSource() {
		return wifiSource;
	}

}
