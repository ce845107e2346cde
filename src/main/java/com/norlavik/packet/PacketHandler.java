package com.norlavik.packet;

/**
 * U is unused by handle; it fixes the channel's event type.
 */
public interface PacketHandler<T extends Timestamped, U extends Timestamped> {
	/**
	 * Return false if the event has not been handled.
	 */
	public boolean handle(T event);
}
