/*
 * Receiving end of an event link: values arrive through accept, and sources register or unregister
 * per event class.
 */
package com.norlavik.packet;

public interface EventChannel<T extends Timestamped, U extends Timestamped> {
	public void accept(U in, PacketHandler<? extends T,U> source);

	public void detach(PacketHandler<? extends T, U> source);

	public void attach(PacketHandler<? extends T, U> source, Class<? extends T> clazz);
}
