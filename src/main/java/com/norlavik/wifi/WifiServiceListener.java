/*
 * Defines the callbacks for a Wi-Fi service channel on the bus: lifecycle and enable
 * notifications, Android messages, and priority packets, which the default accept passes to
 * onPriorityChanged.
 */
package com.norlavik.wifi;

import android.os.Message;
import com.norlavik.packet.EventChannel;
import com.norlavik.packet.PacketHandler;
import com.norlavik.packet.Timestamped;
import com.norlavik.wifi.packets.TimestampedWifiPacket;

public interface WifiServiceListener extends EventChannel<Timestamped, TimestampedWifiPacket> {

    void onStart();

    void onMessage(Message msg);

    void onEnabledChanged(boolean enabled);

    void onStop();

    long getBufferMillis();

    boolean isActive();

    /** A priority packet from the bus: the source adapts its scanning to the claimed priority. */
    void onPriorityChanged(TimestampedWifiPacket prioPacket, PacketHandler<? extends Timestamped, TimestampedWifiPacket> consumer);

    /**
     * Each packet arriving through the channel is treated as a priority change, and the delivering
     * handler is passed on as the consumer.
     */
    @Override
    default void accept(TimestampedWifiPacket in, PacketHandler<? extends Timestamped, TimestampedWifiPacket> source) {
        onPriorityChanged(in, source);
    }

}
