/*
 * Carries a WifiEvent, with a producer time and a source name set after construction. getTimestamp
 * reports the producer time, which stays zero until setProducer is called. Two packets are equal
 * when they hold the same event, whatever their producer and source. hashCode uses only the event,
 * so it matches equals.
 */
package com.norlavik.wifi.packets;

import com.norlavik.packet.Timestamped;

public class WifiMetaPacket implements Timestamped {

	public final WifiPacketEvents.Events.WifiEvent wifiMetadata;

	private long producer;

	private String source;

	public WifiMetaPacket(WifiPacketEvents.Events.WifiEvent wifiMetadata) {
		this.wifiMetadata = wifiMetadata;
		assert wifiMetadata != null;
	}

	@Override
	public long getTimestamp() {
		return producer;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		WifiMetaPacket other = (WifiMetaPacket) obj;
		// A reference comparison is enough here because each enum constant exists only once.
		if (wifiMetadata != other.wifiMetadata)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((wifiMetadata == null) ? 0 : wifiMetadata.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "WifiMetaPacket [wifiMetadata=" + wifiMetadata + ", producer=" + producer + ", source=" + source + "]";
	}

	public void setProducer(long timestamp) {
		this.producer = timestamp;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}
}
