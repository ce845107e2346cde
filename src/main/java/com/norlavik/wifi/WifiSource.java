/*
 * Drives periodic Wi-Fi scans and turns each batch of results into WifiPackets for an attached
 * consumer. onStart checks permissions, registers the results receiver, starts the scan thread and
 * registers this listener. onPriorityChanged sets sleepBetweenScans and currentPriority, then
 * interrupts the thread. The thread publishes any pending priority and triggers a scan unless the
 * applied priority is PRIORITY_OFF or airplane mode is on, then sleeps. Each results broadcast
 * hands the list to the executor, which emits one packet per access point and a SCAN_FINISHED
 * marker, then starts another scan after sleepBetweenScans, so scans also chain between thread
 * cycles.
 */
package com.norlavik.wifi;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.provider.Settings;

import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.norlavik.model.Networktype;
import com.norlavik.packet.PacketHandler;
import com.norlavik.packet.Timestamped;
import com.norlavik.service.DeviceInfo;
import com.norlavik.service.IdGenerator;
import com.norlavik.util.MacAddresses;
import com.norlavik.wifi.packets.TimestampedWifiPacket;
import com.norlavik.wifi.packets.WifiMetaPacket;
import com.norlavik.wifi.packets.WifiPacket;
import com.norlavik.wifi.packets.WifiPacketEvents;

import com.google.common.base.Preconditions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * android implementation of the WifiSource
 */
public class WifiSource implements WifiServiceListener {
    private static final Logger LOG = LoggerFactory.getLogger(WifiSource.class);

    private WifiManager wifiManager;
    /**
     * Volatile because attach and detach write it while the scan thread and executor jobs read it.
     */
    private volatile PacketHandler<Timestamped, TimestampedWifiPacket> consumer;
    private ExecutorService executor;
    /**
     * Priority queued by onPriorityChanged, then published and cleared by the scan thread.
     */
    private volatile WifiPriority currentPriority;

    private Context context;
    /**
     * Wi-Fi state at onStart; onStop turns Wi-Fi off again only if this is false.
     */
    private boolean wasWifiEnabled = false;

    private long sourceId;
    private boolean active = false;

    public WifiSource(ExecutorService executor, Context context) {
        this.executor = executor;
        this.context = context;
        this.sourceId = IdGenerator.getInstance(context).nextId();
    }

    @Override
    public long getBufferMillis() {
        return sourceId;
    }

    @Override
    public void onMessage(Message m) {
    }

    @Override
    public synchronized boolean isActive() {
        return active;
    }

    @Override
    @RequiresPermission(Manifest.permission.CHANGE_WIFI_STATE)
    public void onStop() {
        // Teardown happens once after each start, so a second onStop does nothing.
        if (scanThread != null && scanThread.running) {
            // Unregistered first, so no new result job is submitted while the rest is torn down.
            context.unregisterReceiver(scanResultsReceiver);
            scanThread.running = false;
            scanThread.interrupt();
            // Cancels with interrupt, so a job in its sleep returns without starting another scan.
            if (pendingScan != null)
                pendingScan.cancel(true);
            LOG.info("stopped");

            final WifiMetaPacket leftPacket = new WifiMetaPacket(WifiPacketEvents.Events.WifiEvent.PRODUCER_LEFT);
            leftPacket.setProducer(sourceId);

            if (consumer != null)
                consumer.handle(leftPacket);

            WifiService claimManager = WifiService.INSTANCE;
            claimManager.removeListener(this, this);

            if (!wasWifiEnabled) {
                LOG.info("disabling wifi because it was disabled when Placely was started");
                wifiManager.setWifiEnabled(false);
            }
        }
    }

    public static boolean isAirplaneModeOff(Context context) {
        // A missing setting reads as 0, meaning airplane mode is off.
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) == 0;
    }

    @Override
    public void onStart() {
        // A repeated onStart while the thread runs does nothing.
        if (scanThread != null && scanThread.isAlive())
            return;

        // Without either Wi-Fi permission, nothing is registered or started.
        if (context.checkCallingOrSelfPermission(Manifest.permission.CHANGE_WIFI_STATE) == PackageManager.PERMISSION_DENIED) {
            LOG.info("No CHANGE_WIFI_STATE permission, not going to start AndroidWifiSource");
            return;
        }
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_DENIED) {
            LOG.info("No ACCESS_WIFI_STATE permission, not going to start AndroidWifiSource");
            return;
        }

        // Registered before the scan thread triggers its first scan, so those results are
        // received.
        context.registerReceiver(scanResultsReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wasWifiEnabled = wifiManager.isWifiEnabled();

        scanThread = new WifiScanThread();
        scanThread.start();
        WifiService claimManager = WifiService.INSTANCE;
        claimManager.addListener(this, this);
        LOG.info("started");

        final WifiMetaPacket arrivePacket = new WifiMetaPacket(WifiPacketEvents.Events.WifiEvent.PRODUCER_ARRIVED);
        arrivePacket.setProducer(sourceId);
        arrivePacket.setSource(DeviceInfo.getIdentifier());

        if (consumer != null)
            consumer.handle(arrivePacket);
    }

    @Override
    public void attach(PacketHandler<? extends Timestamped, TimestampedWifiPacket> consumer, Class<? extends Timestamped> responseType) {
        Preconditions.checkArgument(Timestamped.class.equals(responseType));
        this.consumer = (PacketHandler<Timestamped, TimestampedWifiPacket>) consumer;
    }

    @Override
    public void detach(PacketHandler<? extends Timestamped, TimestampedWifiPacket> consumer) {
        assert this.consumer.equals(consumer);
        this.consumer = null;
    }

    @Override
    public void onPriorityChanged(TimestampedWifiPacket prioPacket, PacketHandler<? extends Timestamped, TimestampedWifiPacket> consumer) {

        final WifiPriority priority = prioPacket.getWifiSource();
        // While active, requests whose level is below PRIORITY_OPPORTUNISTIC's are dropped without
        // changing the pace.
        if (priority.getLevel() < WifiPriority.PRIORITY_OPPORTUNISTIC.getLevel() && isActive()) {
            // ignore low priority requests while active
            LOG.info("ignored new claim");
            return;
        }
        LOG.debug("Old sleepBetweenScans: {}, new Priority will be: {}", sleepBetweenScans, priority);
        // Base pause in milliseconds; the thread sleeps three times this plus 4000: HIGH 4 s,
        // NORMAL 5.5 s, BACKGROUND 94 s, OPPORTUNISTIC and OFF about 50 hours. An unknown value
        // keeps the old pace but is still published.
        switch (priority) {
            case PRIORITY_HIGH:
                sleepBetweenScans = 0;
                break;
            case PRIORITY_NORMAL:
                sleepBetweenScans = 500;
                break;
            case PRIORITY_BACKGROUND:
                sleepBetweenScans = 30000;
                break;
            case PRIORITY_OPPORTUNISTIC:
            case PRIORITY_OFF:
                sleepBetweenScans = 60_000_000;
                break;
            default:
                LOG.info("received unknown priority: " + priority);
        }
        currentPriority = priority;
        // The interrupt cuts the thread's sleep short, so the new priority is published and acted
        // on at once.
        if (scanThread != null) {
            if (scanThread.isAlive()) {
                scanThread.interrupt();
            } else {
                LOG.info("AndroidWifiSource running although no thread is available");
            }
        }
    }

    @Override
    public synchronized void onEnabledChanged(boolean enabled) {
        this.active = enabled;

    }

    private volatile WifiScanThread scanThread;

    private class WifiScanThread extends Thread {
        private volatile boolean running = true;

        public WifiScanThread() {
            super("wifiScannerThread");
        }

        @Override
        @RequiresPermission(Manifest.permission.CHANGE_WIFI_STATE)
        public void run() {
            LOG.info("Started WifiSourceThread");
            while (running) {
                // Publishes a queued priority to the consumer, then adopts it as appliedPriority.
                if (currentPriority != null) {
                    final TimestampedWifiPacket changePriorityPacket = new TimestampedWifiPacket(currentPriority);
                    changePriorityPacket.setTimestamp(sourceId);

                    LOG.info("Finished changing priority to " + currentPriority);
                    final PacketHandler<Timestamped, TimestampedWifiPacket> consumer = WifiSource.this.consumer;
                    if (consumer != null) {
                        consumer.handle(changePriorityPacket);
                    }
                    appliedPriority = currentPriority;
                    currentPriority = null;
                }
                if (appliedPriority != WifiPriority.PRIORITY_OFF && isAirplaneModeOff(context)) {
                    // Turns Wi-Fi back on if it was switched off while a priority other than OFF
                    // applies.
                    if (!wifiManager.isWifiEnabled()) {
                        LOG.info("enabling Wifi again");
                        wifiManager.setWifiEnabled(true);
                    }
                    LOG.info("Triggering scan WifiSourceThread");
                    // Results arrive asynchronously through scanResultsReceiver.
                    wifiManager.startScan();
                }
                try {
                    // 180,004,000 ms at the initial and OFF pace still fits in an int. An
                    // interrupt is only logged: the loop runs again at once, which applies a new
                    // priority or, after onStop, ends the thread.
                    Thread.sleep(sleepBetweenScans * 3 + 4000);
                } catch (InterruptedException e) {
                    LOG.info("Was interrupted WifiSourceThread");
                }
            }
        }

    }

    /**
     * Starts as PRIORITY_OFF, so no scan is triggered before the first priority is published.
     */
    private volatile WifiPriority appliedPriority = WifiPriority.PRIORITY_OFF;

    // start with an unrealistic number
    private volatile int sleepBetweenScans = 60_000_000;

    /**
     * Most recent result job; each new broadcast cancels it before submitting the next, so a newer
     * batch supersedes the previous job and its pending rescan.
     */
    private Future<?> pendingScan;
    private final BroadcastReceiver scanResultsReceiver = new BroadcastReceiver() {

        @Override
        @RequiresPermission(allOf = {Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE})
        public void onReceive(Context context, Intent intent) {
            // Needs fine or coarse location; with neither, results are ignored and no follow-up
            // scan is queued, leaving the next scan to the scan thread.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                LOG.info("received scan results before location permission was granted");
                return;
            }
            // Read on the receiving thread; the job works only on this list.
            final java.util.List<ScanResult> results = wifiManager.getScanResults();
            if (pendingScan != null)
                pendingScan.cancel(true);
            pendingScan = executor.submit(new Runnable() {
                @Override
                @RequiresPermission(Manifest.permission.CHANGE_WIFI_STATE)
                public void run() {
                    if (results != null) {
                        LOG.debug("got {} results", results.size());
                        for (ScanResult result : results) {

                            // Channel number derived from the scan result's frequency.
                            final int channel = WifiChannels.fromFrequency(result.frequency);

                            // The timestamp is the processing time, and the BSSID is packed into a
                            // long by MacAddresses.
                            final WifiPacket packet = new WifiPacket(sourceId,
                                    DeviceInfo.getIdentifier(), Networktype.WLAN, System.currentTimeMillis(),
                                    MacAddresses.macToLong(result.BSSID), result.level, null);
                            packet.setChannel(channel);
                            packet.setSsid(result.SSID);

                            if (consumer != null) consumer.handle(packet);
                        }
                        final WifiMetaPacket scanFinishedPacket = new WifiMetaPacket(WifiPacketEvents.Events.WifiEvent.SCAN_FINISHED);
                        scanFinishedPacket.setProducer(sourceId);

                        // Sent after every non-null batch, even an empty one; a null list produces
                        // neither packets nor this marker.
                        if (consumer != null) consumer.handle(scanFinishedPacket);
                    }
                    try {
                        // Then the job triggers the next scan itself; an interrupt from cancel
                        // restores the interrupt flag and returns without scanning.
                        Thread.sleep(sleepBetweenScans);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                    wifiManager.startScan();
                }
            });
        }
    };

}
