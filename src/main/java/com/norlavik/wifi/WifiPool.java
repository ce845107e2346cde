package com.norlavik.wifi;

import com.google.common.primitives.Ints;
import com.norlavik.packet.EventSource;
import com.norlavik.wifi.packets.TimestampedWifiPacket;
import com.norlavik.wifi.packets.WifiPacket;
import com.google.common.collect.Ordering;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class collects WifiPackets received from a WifiSource. Recent
 * measurements can be obtained with getPacketsSince().
 */
public final class WifiPool extends EventSource<WifiPacket, TimestampedWifiPacket>
{

    private static final Logger LOG = LoggerFactory.getLogger(new Object() {}.getClass().getEnclosingClass());

    private final SortedSet<WifiPacket> packets;

    private final Timer timer;

    private volatile TimerTask purgeTask;

    volatile long expiryTime = 0L;

    volatile int window;

    public WifiPool()
    {
        // handle() and the timer's purge both change this set, so it is synchronized; the sorted
        // order lets tailSet pick packets by time.
        packets = Collections.synchronizedSortedSet(new TreeSet<WifiPacket>());
        // The timer runs as a daemon, so it does not keep the process alive.
        timer = new Timer(true);
        reschedule();
    }

    /** Adds the packet to the pool. */
    @Override
    public boolean handle(WifiPacket packet)
    {
        packets.add(packet);
        return true;
    }

    /** ingoing packets are not changed */
    Set<WifiPacket> getPacketsSince(long timestamp)
    {
        // The probe carries only the timestamp; tailSet returns the packets that are not below it
        // in WifiPacket's ordering.
        WifiPacket searchElement = new WifiPacket(0L, null, null, timestamp, 0L, 0, null);
        // Iterating a view of a synchronized set requires the set's lock, so the copy is taken
        // under it and callers get a snapshot.
        synchronized (packets)
        {
            return Collections.unmodifiableSet(new HashSet<>(packets.tailSet(searchElement)));
        }
    }

    /**
     * WARNING: should be called when global state changes to let the pool
     * remove unused packets. This is a heuristic approach to avoid accumulation
     * of packets representing old sensor data.
     */
    void reschedule()
    {
        int oldWindow = window;
        WifiService wifiManager = WifiService.INSTANCE;
        // Without a WifiService instance this returns before any purge task is scheduled, and
        // stays so until called again.
        if (wifiManager == null || wifiManager.getClaims() == null)
        {
            window = 0;
            return;
        }
        synchronized (wifiManager.getClaims())
        {
            // Ordering.max throws on an empty collection, so the empty case is handled first.
            if (wifiManager.getClaims().isEmpty())
            {
                window = 0;
            }
            else
            {
                // the window is the largest reserved age of all claims
                Claim maxReservation = new Ordering<Claim>()
                {
                    @Override
                    public int compare(Claim left, Claim right)
                    {
                        return Ints.compare(left.reservedAge, right.reservedAge);
                    }
                }.max(wifiManager.getClaims());

                window = maxReservation.reservedAge;
            }
        }
        // Cancels the old task and drops cancelled tasks from the timer queue before the new
        // window applies.
        if (purgeTask != null)
        {
            purgeTask.cancel();
            timer.purge();
        }
        synchronized (wifiManager.getClaims())
        {

            LOG.debug("Reservations: {}", wifiManager.getClaims());
            // make sure there is always a pending purge task.
            purgeTask = new PurgeTask();
            // The period is window + 1000 ms; with window 0 the pool is purged every second.
            timer.scheduleAtFixedRate(purgeTask, window + 1000, window + 1000);
            // purge immediately
            purgeTask.run();
            purgeTask.cancel();
            purgeTask = new PurgeTask();
            // this task will update the packet pool
            timer.scheduleAtFixedRate(purgeTask, window + 1000, window + 1000);
        }

        long now = System.currentTimeMillis();
        // Shifts the expiry by the change in window: going from 5000 to 8000 moves a future expiry
        // 3000 ms later, and a past one restarts from now plus the change.
        if (expiryTime > now)
        {
            expiryTime += window - oldWindow;
        }
        else
        {
            expiryTime = now + window - oldWindow;
        }
    }

    private class PurgeTask extends TimerTask
    {
        private void purgeOldPackets()
        {
            long now = System.currentTimeMillis();
            // Keeps only packets no older than window ms; with window 0, only packets stamped now
            // or later survive.
            packets.retainAll(getPacketsSince(now - window));
        }

        @Override
        public void run()
        {
            purgeOldPackets();
        }
    }
}
