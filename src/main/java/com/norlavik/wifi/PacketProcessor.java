package com.norlavik.wifi;

import com.norlavik.packet.PacketHandler;
import com.norlavik.packet.Timestamped;

/**
 * Packet processing step of a packet producer.
 */
public interface PacketProcessor<T extends Timestamped, U extends Timestamped> {

    /**
     * @param packet         Incoming packet which we want to process.
     * @param packetConsumer Handler the packet is meant for.
     * @return Outgoing packet: The result of our packet processing.
     */
    U process(U packet, PacketHandler<? extends T, U> packetConsumer);

    /**
     * @param packet         Packet which is ready to be passed on.
     * @param packetConsumer Handler the packet is passed on to.
     */
    void dispatch(U packet, PacketHandler<? extends T, U> packetConsumer);
}
