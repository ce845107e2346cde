/*
 * Gives an event passing through the packet layer a single long timestamp.
 */
package com.norlavik.packet;

public interface Timestamped {
	long getTimestamp();
}
