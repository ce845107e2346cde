/*
 * Collects Bluetooth LE advertisements as iBeacon packets for an attached consumer, pacing scans
 * by the priority pushed through onPriorityChanged. onStart registers a state receiver and this
 * listener, then starts two threads. The scan thread repeats a cycle: stop the scan, publish any
 * pending priority, sleep, then scan for four seconds. The queue thread drains the bounded queue
 * that onLeScan fills and turns iBeacon records into WifiPackets. onPriorityChanged sets
 * requestedPriority and sleepBetweenScans and interrupts the scan thread so the new pace applies
 * at once. onStop stops both threads and puts the adapter back in the enabled state it had at
 * start.
 */
package com.norlavik.wifi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;

import androidx.annotation.RequiresPermission;

import com.norlavik.model.Networktype;
import com.norlavik.packet.PacketHandler;
import com.norlavik.packet.Timestamped;
import com.norlavik.service.DeviceInfo;
import com.norlavik.service.IdGenerator;
import com.norlavik.wifi.packets.TimestampedWifiPacket;
import com.norlavik.wifi.packets.WifiMetaPacket;
import com.norlavik.wifi.packets.WifiPacket;
import com.norlavik.wifi.packets.WifiPacketEvents;

import com.google.common.base.Preconditions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressLint("NewApi")
public class BluetoothSource2 implements BluetoothAdapter.LeScanCallback, WifiServiceListener {

    private static final Logger LOG = LoggerFactory.getLogger(BluetoothSource2.class);

    private final Context context;
    /**
     * Monitor the scan thread waits on during a stack reset; the state receiver notifies it when
     * the adapter reaches STATE_OFF or STATE_ON.
     */
    private final Object stateLock = new Object();

    private long sourceId;
    private AdapterStateReceiver stateReceiver;
    private BluetoothAdapter adapter;

    /**
     * Hand-off from onLeScan on the Bluetooth callback thread to the queue thread; it is capped at
     * 5000 entries in the constructor, so a slow consumer cannot grow it without bound.
     */
    private LinkedBlockingQueue<RawScanResult> packetQueue;

    private BluetoothQueueThread queueThread;

    /**
     * Volatile because attach and detach can run on another thread; every reader copies it into a
     * local before the null check, so a detach in between cannot cause a NullPointerException.
     */
    private volatile PacketHandler<Timestamped, TimestampedWifiPacket> packetConsumer;

    /**
     * Adapter state seen at onStart; onStop disables the adapter again only when this is false.
     */
    private boolean wasEnabledAtStart = false;
    private boolean active = false;
    /**
     * Priority waiting to be published by the scan thread; null once it has been applied.
     */
    private volatile WifiPriority requestedPriority;
    /**
     * Priority the scan thread acts on; no scan is started while it is PRIORITY_OFF.
     */
    private volatile WifiPriority appliedPriority = WifiPriority.PRIORITY_OFF;

    // start with an unrealistic number
    private volatile int sleepBetweenScans = 60_000_000;

    // set by the scan callbacks; if it stays false after a scan, the bluetooth stack gets reset
    private volatile boolean scanSeen = true;

    /**
     * wakes up the waiters on stateLock and the scan thread when the adapter turns off or on
     */
    private class AdapterStateReceiver extends BroadcastReceiver {
        @Override
        @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra yields 0, which matches neither STATE_OFF nor STATE_ON, so it is
                // ignored.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                LOG.info("received new state for adapter: "+state);
                if(state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_ON) {
                    synchronized (stateLock) {
                        // Releases the wait in resetStack; the interrupt that follows cuts short
                        // whatever sleep the scan thread is in, so it rechecks the adapter
                        // straight away.
                        stateLock.notifyAll();
                    }
                    scanThread.interrupt();
                }
            }
        }
    }

    public BluetoothSource2(Context context) {
        this.context = context;
        // Per-instance id used as the producer of every packet this source emits.
        sourceId = IdGenerator.getInstance(context).nextId();

        packetQueue = new LinkedBlockingQueue<RawScanResult>(5000);
    }

    private volatile BluetoothScanThread scanThread;

    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public void onStart() {
        // A second onStart while the scan thread runs does nothing, so threads and the receiver
        // are not duplicated.
        if(scanThread != null && scanThread.isAlive())
            return;

        adapter = BluetoothAdapter.getDefaultAdapter();
        // Without Bluetooth the source stays inert: no receiver, listener or thread is set up, and
        // onStop then returns early because scanThread is null.
        if(adapter == null) {
            LOG.warn("started, but no BluetoothAdapter available");
            return;
        }

        wasEnabledAtStart = adapter.isEnabled();

        stateReceiver = new AdapterStateReceiver();
        // resetStack depends on this receiver; without it, its wait on stateLock would have
        // nothing to notify it.
        context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        WifiService.INSTANCE.addListener(this, this);

        queueThread = new BluetoothQueueThread();
        queueThread.start();

        scanThread = new BluetoothScanThread();
        scanThread.start();

        // Announces this producer to the consumer once both threads are running.
        final WifiMetaPacket arrivePacket = new WifiMetaPacket(WifiPacketEvents.Events.WifiEvent.PRODUCER_ARRIVED);
        arrivePacket.setProducer(sourceId);
        arrivePacket.setSource(DeviceInfo.getIdentifier());

        final PacketHandler<Timestamped, TimestampedWifiPacket> consumer = packetConsumer;
        if (consumer != null)
            consumer.handle(arrivePacket);
    }

    private class BluetoothScanThread extends Thread {
        /**
         * Cleared by onStop; the interrupt that follows wakes the thread so it sees the change.
         */
        private volatile boolean running = true;

        /**
         * Wall-clock time and count of stack resets, which resetStack uses to limit how often the
         * adapter is power-cycled.
         */
        private long lastResetTime = 0;
        private int resetCount = 0;

        public BluetoothScanThread() {
            super("bluetoothScannerThread");
        }

        @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
        private void stopScan() {
            LOG.info("stopping scan");
            adapter.stopLeScan(BluetoothSource2.this);
        }

        @RequiresPermission(allOf = {Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH})
        private boolean startScan() {
            // If the adapter is off, for example after resetStack, this asks for it to be turned
            // on; startLeScan keeps failing until it is up, and the retry loop below absorbs that.
            if (!adapter.isEnabled()) {
                LOG.info("bluetooth was disabled");
                adapter.enable();
            }

            // Retries every 100 ms with no upper bound; only an interrupt (a priority change, a
            // state change or onStop) breaks out, returning false so run skips this cycle.
            while (!adapter.startLeScan(BluetoothSource2.this)) {
                LOG.info("couldn't start LeScan - retrying");
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    LOG.error("interrupted while restarting scan", e);
                    return false;
                }
            }
            return true;
        }

        @Override
        @RequiresPermission(allOf = {Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH})
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            LOG.info("Started BluetoothSourceThread");
            while (running) {
                // Ends the scan from the previous cycle, so each scan lasts about four seconds, or
                // less when interrupted.
                stopScan();

                // Publishes the priority queued by onPriorityChanged to the consumer before
                // adopting it as appliedPriority and clearing the request.
                if (requestedPriority != null) {
                    final TimestampedWifiPacket changePriorityPacket = new TimestampedWifiPacket(requestedPriority);
                    changePriorityPacket.setTimestamp(sourceId);

                    LOG.info("Finished changing priority to " + requestedPriority);
                    final PacketHandler<Timestamped, TimestampedWifiPacket> consumer = packetConsumer;
                    if (consumer != null) {
                        consumer.handle(changePriorityPacket);
                    }
                    appliedPriority = requestedPriority;
                    requestedPriority = null;

                    scanSeen = true;
                }

                try {
                    // Pause of three times sleepBetweenScans: 0 at PRIORITY_HIGH, 1500 ms at
                    // PRIORITY_NORMAL, 180,000,000 ms at the initial and OFF values, which still
                    // fits in an int. An interrupt skips the scan and restarts the cycle, which is
                    // how a new priority takes effect without waiting.
                    Thread.sleep(3 * sleepBetweenScans);
                } catch (InterruptedException e) {
                    LOG.info("Was interrupted BluetoothSourceThread");
                    continue;
                }

                // While the applied priority is PRIORITY_OFF the loop only sleeps again.
                if(appliedPriority != WifiPriority.PRIORITY_OFF) {
                    if (WifiSource.isAirplaneModeOff(context)) {
                        if (!startScan())
                            continue;

                        // Cleared just before the four-second scan window; any onLeScan callback
                        // in that window sets it back to true.
                        scanSeen = false;

                        try {
                            Thread.sleep(4000);
                        } catch (InterruptedException e) {
                            LOG.info("Was interrupted BluetoothSourceThread");
                            continue;
                        }

                        // No advertisement at all in four seconds is taken as a hung stack.
                        if(!scanSeen) {
                            LOG.info("bluetooth stack seems to be dead - resetting");

                            resetStack();

                            // wait for the bluetooth stack to restart after the reset
                            try {
                                // Gives the adapter time before the next cycle re-enables it in
                                // startScan; the state receiver's interrupt may end this wait
                                // early, which is only logged.
                                Thread.sleep(10000);
                            } catch(InterruptedException e) {
                                LOG.error("interrupted while waiting for bluetooth stack to recover from reset", e);
                            }

                            continue;
                        }

                        // Reported only when the scan window produced at least one callback.
                        final WifiMetaPacket scanFinishedPacket = new WifiMetaPacket(
                                WifiPacketEvents.Events.WifiEvent.SCAN_FINISHED);
                        scanFinishedPacket.setProducer(sourceId);

                        final PacketHandler<Timestamped, TimestampedWifiPacket> consumer = packetConsumer;
                        if (consumer != null) {
                            consumer.handle(scanFinishedPacket);
                        }
                    } else {
                        // wait a bit and try again
                        try {
                            // Airplane mode is on: waits four seconds and lets the next cycle
                            // check again.
                            Thread.sleep(4000);
                        } catch (InterruptedException e) {
                            LOG.info("Was interrupted BluetoothSourceThread");
                        }
                    }
                }
            }
            // Leaves the adapter not scanning once onStop ends the loop.
            stopScan();
        }

        /**
         * disables the adapter and waits for its state change; the next startScan enables it again
         */
        @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
        private void resetStack() {
            // reset at most once, and not within a minute of the previous reset
            if ((resetCount >= 1) || (lastResetTime + 60000 > System.currentTimeMillis())) {
                // lets the scan loop go on without a reset
                scanSeen = true;
                LOG.info("didn't reset bluetooth stack because it has been reset already");
                return;
            }

            // Power-off completes asynchronously; the wait below ends when the receiver sees
            // STATE_OFF or STATE_ON, or on an interrupt.
            adapter.disable();

            synchronized (stateLock) {
                try {
                    // There is no condition loop: any notifyAll or interrupt ends the wait, and
                    // the reset is counted either way.
                    stateLock.wait();
                } catch (InterruptedException e) {
                    LOG.error("interrupted while waiting for bluetooth stack reset", e);
                }
            }

            // Counting after the wait means the one-minute window runs from when the wait ended.
            resetCount++;
            lastResetTime = System.currentTimeMillis();
        }

    }

    private class BluetoothQueueThread extends Thread {
        private volatile boolean running = true;

        public BluetoothQueueThread() {
            super("bluetoothQueueThread");
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            LOG.info("Started BluetoothQueueThread");
            while (running) {
                try {
                    // Blocks until onLeScan adds a result; an interrupt lands in the catch below
                    // and the loop rechecks running.
                    final RawScanResult scanResult = packetQueue.take();

                    // Records for which IBeaconParser returns null are dropped here.
                    final IBeaconParser.IBeaconData iBeaconData = IBeaconParser.parse(scanResult.payload);
                    if (iBeaconData == null) {
                        continue;
                    }

                    // Example: uuid abc with major 1 and minor 2 gives ABC.1.2; Locale.US makes
                    // the upper-casing independent of the device language.
                    String identifier = iBeaconData.uuid + "." + iBeaconData.major + "." + iBeaconData.minor;
                    identifier = identifier.toUpperCase(Locale.US);

                    // The fifth argument, which WifiSource fills with the BSSID, is 0 for beacons;
                    // the timestamp is when the callback arrived, not when it was processed.
                    final WifiPacket packet = new WifiPacket(sourceId, DeviceInfo.getIdentifier(),
                            Networktype.IBEACON, scanResult.timestamp, 0,
                            scanResult.rssi, scanResult.payload);

                    packet.setSsid(identifier);
                    // Carries the beacon's transmit power in the beaconInterval field.
                    packet.beaconInterval = iBeaconData.txPower;

                    final PacketHandler<Timestamped, TimestampedWifiPacket> consumer = packetConsumer;
                    if (consumer != null) {
                        consumer.handle(packet);
                    }
                } catch (InterruptedException e) {
                    LOG.info("BluetoothQueueThread interrupted");
                }
            }
            // Drops results still queued after onStop, so a later start does not process stale
            // advertisements.
            packetQueue.clear();
        }
    }

    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH_ADMIN)
    public void onStop() {
        // Stopping a source that is not started or already stopped does nothing.
        if(scanThread == null || !queueThread.running)
            return;

        // The scan thread leaves its loop and stops scanning; the queue thread is stopped the same
        // way below.
        scanThread.running = false;
        scanThread.interrupt();

        context.unregisterReceiver(stateReceiver);

        queueThread.running = false;
        queueThread.interrupt();

        final WifiMetaPacket leftPacket = new WifiMetaPacket(WifiPacketEvents.Events.WifiEvent.PRODUCER_LEFT);
        leftPacket.setProducer(sourceId);

        final PacketHandler<Timestamped, TimestampedWifiPacket> consumer = packetConsumer;
        if (consumer != null)
            consumer.handle(leftPacket);

        // Restores the adapter to off only if it was off when onStart ran.
        if(!wasEnabledAtStart) {
            LOG.info("disabling bluetooth because it was disabled when Placely was started");
            adapter.disable();
        }
    }

    /**
     * Set through onEnabledChanged; both methods are synchronized on this source.
     */
    @Override
    public synchronized boolean isActive() {
        return active;
    }

    @Override
    public void onMessage(Message m) {}

    @Override
    public long getBufferMillis() {
        return sourceId;
    }

    @Override
    public void attach(PacketHandler<? extends Timestamped, TimestampedWifiPacket> consumer, Class<? extends Timestamped> responseType) {
        // Throws IllegalArgumentException unless the response type is exactly Timestamped.class,
        // which is what the unchecked cast below relies on.
        Preconditions.checkArgument(Timestamped.class.equals(responseType));
        packetConsumer = (PacketHandler<Timestamped, TimestampedWifiPacket>) consumer;
    }

    @Override
    public void detach(PacketHandler<? extends Timestamped, TimestampedWifiPacket> consumer) {
        // Checked only when assertions are enabled; otherwise any argument clears the consumer.
        assert packetConsumer.equals(consumer);
        packetConsumer = null;
    }

    @Override
    public synchronized void onEnabledChanged(boolean enabled) {
        active = enabled;
    }

    @Override
    public void onPriorityChanged(TimestampedWifiPacket prioPacket, PacketHandler<? extends Timestamped, TimestampedWifiPacket> consumer) {

        final WifiPriority priority = prioPacket.getWifiSource();
        // While active, requests whose level is below PRIORITY_OPPORTUNISTIC's are dropped without
        // changing the pace or interrupting the thread.
        if (priority.getLevel() < WifiPriority.PRIORITY_OPPORTUNISTIC.getLevel() && isActive()) {
            // ignore low priority requests while active
            LOG.info("ignored new claim");
            return;
        }

        LOG.debug("Old sleepBetweenScans: {}, new Priority will be: {}", sleepBetweenScans, priority);
        // Base pause in milliseconds, tripled by the scan loop: HIGH scans back to back, NORMAL
        // waits 1.5 s, BACKGROUND 90 s, OPPORTUNISTIC and OFF about 50 hours. An unknown priority
        // keeps the old pace but is still queued.
        switch (priority) {
            case PRIORITY_HIGH:
                sleepBetweenScans = 0;
                break;
            case PRIORITY_NORMAL:
                sleepBetweenScans = 500;
                break;
            case PRIORITY_BACKGROUND:
                sleepBetweenScans = 30_000;
                break;
            case PRIORITY_OPPORTUNISTIC:
            case PRIORITY_OFF:
                sleepBetweenScans = 60_000_000;
                break;
            default:
                LOG.info("received unknown priority: " + priority);
        }
        // Picked up by the scan thread at the top of its next cycle, which the interrupt below
        // starts immediately.
        requestedPriority = priority;

        if (scanThread != null) {
            if (scanThread.isAlive()) {
                scanThread.interrupt();
            } else {
                LOG.info("AndroidBluetoothSource running although no thread is available");
            }
        }

    }

    /**
     * Copy of one onLeScan callback; its timestamp is taken when the callback arrives.
     */
    private class RawScanResult {
        BluetoothDevice device;
        int rssi;
        long timestamp;
        byte[] payload;

        public RawScanResult(BluetoothDevice device, int rssi, long timestamp, byte[] payload) {
            this.device = device;
            this.rssi = rssi;
            this.timestamp = timestamp;
            this.payload = payload;
        }
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Marks the stack as alive for the scan thread's four-second check, whether or not the
        // record is an iBeacon.
        scanSeen = true;

        // if the queue is full, clear it and offer the packet again
        final RawScanResult scanResult = new RawScanResult(device, rssi,
                System.currentTimeMillis(), scanRecord);
        // offer never blocks, so the Bluetooth callback thread is not held up by a slow consumer.
        boolean added = packetQueue.offer(scanResult);

        if (!added) {
            LOG.info("packetQueue is full. clearing the whole queue");
            packetQueue.clear();

            added = packetQueue.offer(scanResult);
            if (!added) {
                LOG.warn("couldn't offer packet to queue although it should be empty");
            }
        }
    }
}
