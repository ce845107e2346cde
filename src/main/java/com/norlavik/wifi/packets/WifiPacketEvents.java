/*
 * Groups the WifiEvent kinds that a WifiMetaPacket can carry.
 */
package com.norlavik.wifi.packets;

public final class WifiPacketEvents {
	public static class Events {
		public static enum WifiEvent {
			SCAN_FINISHED, SWITCHING, SWITCHED, PRODUCER_FAILURE, PRODUCER_ARRIVED, PRODUCER_LEFT
		};
	}
}
