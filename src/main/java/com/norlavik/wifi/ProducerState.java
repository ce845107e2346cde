/*
 * Holds one packet producer's state: id, requested priority, availability, source name and a queue
 * of scan batches of WifiPackets, all in public fields.
 */
package com.norlavik.wifi;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import com.norlavik.wifi.packets.WifiPacket;

public class ProducerState {
    public long producerId;
    public WifiPriority currentPriority;
    public boolean newScan;
    public ArrayDeque<List<WifiPacket>> scanBatches;
    public boolean available;
    public String sourceName;

    public ProducerState() {
        this.currentPriority = WifiPriority.PRIORITY_OFF;
        this.scanBatches = new ArrayDeque<>();
        // One empty batch is queued up front, so toString reports hasWifiPacketsByScans=true from
        // construction on.
        this.scanBatches.add(new ArrayList<WifiPacket>());
        this.available = false;
    }

    @Override
    public synchronized String toString() {
        return "WifiPacketProducerState [hasWifiPacketsByScans=" + !scanBatches.isEmpty() + ", isAvailable="
                + available + ", wifiSourceString=" + sourceName + ", producerId=" + producerId + ", currentPriority=" + currentPriority
                + ", newScan=" + newScan + "]";
    }
}
