/*
 * Scans Bluetooth LE advertisements and passes them to a consumer as WifiPacket records of network
 * type IBEACON. onStart registers an adapter-state receiver and starts two threads. The platform
 * delivers results to onScanResult, which buffers them in a bounded queue. QueueThread drains that
 * queue, names each entry from iBeacon data or a device name, and emits a packet. ScanThread
 * repeats a cycle: stop the scan, announce any pending priority, wait, scan for five minutes, then
 * report SCAN_FINISHED. onPriorityChanged and state broadcasts interrupt that thread so it starts
 * a new cycle. onStop ends both threads and restores the adapter's earlier off state.
 */
package com.norlavik.wifi;

import com.google.common.base.Preconditions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import static android.Manifest.permission.BLUETOOTH;
import static android.Manifest.permission.BLUETOOTH_ADMIN;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;
import android.os.Process;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The instance is itself the ScanCallback passed to startScan and stopScan, so scan results and
 * failures arrive on its own overrides.
 */
@SuppressLint("NewApi")
public class BluetoothSource extends ScanCallback implements WifiServiceListener
{
    /**
     * The anonymous class's enclosing class is BluetoothSource, so the logger is named after it.
     */
    private static final Logger LOG = LoggerFactory.getLogger(new Object() {}.getClass().getEnclosingClass());

    private final Context context;

    /**
     * Set in onStart. ensureScanning and onStop dereference it, so they rely on onStart having
     * found an adapter.
     */
    private BluetoothAdapter adapter;

    // android bluetooth internal state
    private boolean adapterWasEnabled = false;
    /**
     * Registered in onStart and unregistered in onStop; the two calls must stay paired.
     */
    private StateReceiver stateReceiver;
    /**
     * Written by ensureScanning and read by stopScan, both on the scan thread. It stays null until
     * the first scanner is obtained.
     */
    private BluetoothLeScanner leScanner;
    /**
     * Guarded by the synchronized isActive and onEnabledChanged.
     */
    private boolean claimed = false;
    /**
     * Drawn once per instance and stamped as the producer on every packet this source emits.
     */
    private long deviceId;
    private volatile ScanThread scanThread;
    private QueueThread queueThread;
    /**
     * The hand-off between the platform's result callback and QueueThread.
     */
    private LinkedBlockingQueue<ScanEntry> packetQueue;

    // wifi internal state
    private volatile PacketHandler<Timestamped, TimestampedWifiPacket> consumer;
    /**
     * Only the scan thread changes it, when it applies pendingPriority. PRIORITY_OFF makes the
     * cycle skip scanning.
     */
    private volatile WifiPriority currentPriority = WifiPriority.PRIORITY_OFF;
    /**
     * Null means no change is waiting. onPriorityChanged sets it, and the scan thread announces it
     * and then clears it.
     */
    private volatile WifiPriority pendingPriority;
    /**
     * The starting value of 60,000,000 ms matches the OPPORTUNISTIC and OFF settings; the run loop
     * waits three times this.
     */
    private volatile int sleepBetweenScans = 60000000;
    /**
     * Read only when ensureScanning builds the settings, so a change applies from the next scan
     * restart.
     */
    private int scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;

    public BluetoothSource(Context context)
    {
        this.context = context;
        deviceId = IdGenerator.getInstance(context).nextId();
        packetQueue = new LinkedBlockingQueue<ScanEntry>(5000);
    }

    @Override
    public long getBufferMillis()
    {
        return deviceId;
    }

    /**
     * Interrupting the scan thread breaks its current wait, so it begins a new cycle: stop, wait,
     * then try to scan again.
     */
    @Override
    public void onScanFailed(int errorCode)
    {
        LOG.debug("starting a bluetooth scan with errorCode: " + errorCode);
        if (scanThread != null && scanThread.isAlive())
        {
            scanThread.interrupt();
        }
    }

    /**
     * Stamps each entry with the wall-clock time at delivery and leaves the record bytes unparsed;
     * parsing happens on QueueThread.
     */
    @Override
    public void onScanResult(int callbackType, ScanResult result)
    {
        ScanEntry scanEntry = new ScanEntry(result.getDevice(),
                                           result.getRssi(),
                                           System.currentTimeMillis(),
                                           result.getScanRecord().getBytes());
        // When all 5000 slots are full, the whole backlog is dropped and the newest entry is kept,
        // so consumers see fresh readings rather than stale ones.
        if (!packetQueue.offer(scanEntry))
        {
            LOG.debug("packetQueue is full. clearing the whole queue");
            packetQueue.clear();

            if (!packetQueue.offer(scanEntry))
            {
                LOG.warn("couldn't offer packet to queue although it should be empty");
            }
        }
    }

    /**
     * Reports the claimed flag set by onEnabledChanged; onPriorityChanged uses it to decide
     * whether to ignore low priorities.
     */
    @Override
    public synchronized boolean isActive()
    {
        return claimed;
    }

    @RequiresPermission(allOf = {BLUETOOTH_ADMIN})
    @Override
    public void onStop()
    {
        // There is nothing to stop when the threads are absent or were already stopped.
        if (scanThread == null || !queueThread.running)
        {
            return;
        }

        // The flag is cleared before the interrupt, so the woken loop sees it at the top of its
        // next pass, stops the scan and returns.
        scanThread.running = false;
        scanThread.interrupt();
        context.unregisterReceiver(stateReceiver);

        // The interrupt wakes the blocking take(). After the loop exits, the thread clears the
        // remaining queue.
        queueThread.running = false;
        queueThread.interrupt();

        WifiMetaPacket arrivalPacket = new WifiMetaPacket(WifiPacketEvents.Events.WifiEvent.PRODUCER_LEFT);
        arrivalPacket.setProducer(deviceId);

        // With no consumer attached, the departure notice is dropped.
        if (consumer != null)
        {
            consumer.handle(arrivalPacket);
        }

        if (!adapterWasEnabled)
        {
            /*
             * only disable bluetooth if it was disabled when this source was
             * started; if bluetooth was on before, it is left untouched
             */
            LOG.debug("disabling bluetooth because it was disabled when Locatrix was started");
            adapter.disable();
        }
    }

    @RequiresPermission(allOf = {BLUETOOTH})
    @Override
    public void onStart()
    {
        // A live scan thread means the source is already running, so nothing is registered or
        // started a second time.
        if (scanThread != null && scanThread.isAlive())
        {
            return;
        }

        adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter no receiver or thread is set up.
        if (adapter == null)
        {
            LOG.warn("started, but no BluetoothAdapter available");
            return;
        }
        // Records the adapter state at start so onStop can turn Bluetooth off again only when it
        // was off at start.
        adapterWasEnabled = adapter.isEnabled();
        stateReceiver = new StateReceiver();
        context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        WifiService.INSTANCE.addListener(this, this);

        // The queue thread starts before the scan thread, so entries are drained as soon as
        // scanning produces them.
        queueThread = new QueueThread();
        queueThread.start();

        scanThread = new ScanThread();
        scanThread.start();

        // announce this producer
        WifiMetaPacket arrivalPacket = new WifiMetaPacket(WifiPacketEvents.Events.WifiEvent.PRODUCER_ARRIVED);
        arrivalPacket.setProducer(deviceId);
        arrivalPacket.setSource(DeviceInfo.getIdentifier());
        if (consumer != null)
        {
            consumer.handle(arrivalPacket);
        }
    }

    @Override
    public void onMessage(Message msg)
    {
        // Keeps the current mode when the key is missing; the mode takes effect on the next
        // ensureScanning(), where the settings are built.
        int bluetoothScanningMode = msg.getData().getInt("BLUETOOTH_SCANNING_MODE", scanMode);
        scanMode = bluetoothScanningMode;
    }

    @Override
    public void attach(PacketHandler<? extends Timestamped, TimestampedWifiPacket> consumer, Class<? extends Timestamped> eventClass)
    {
        // Only exactly Timestamped.class is accepted; anything else throws
        // IllegalArgumentException. That check is what makes the unchecked cast below hold.
        Preconditions.checkArgument(Timestamped.class.equals(eventClass));

        @SuppressWarnings("unchecked")
        PacketHandler<Timestamped, TimestampedWifiPacket> consumerCast = (PacketHandler<Timestamped, TimestampedWifiPacket>) consumer;
        this.consumer = consumerCast;
    }

    @Override
    public void detach(PacketHandler<? extends Timestamped, TimestampedWifiPacket> consumer)
    {
        // The assert runs only when assertions are enabled, and the consumer is cleared either
        // way.
        assert this.consumer.equals(consumer);
        this.consumer = null;
    }

    @Override
    public void onPriorityChanged(TimestampedWifiPacket newClaim,
                                  PacketHandler<? extends Timestamped, TimestampedWifiPacket> consumer)
    {
        /*
         * check if we are currently on and the new priority is lower -> don't
         * change it because localizing is on
         */
        WifiPriority newPriority = newClaim.getWifiSource();
        // Priorities ranked below opportunistic are ignored while the source is claimed, so the
        // current scanning rate stays in place.
        if (newPriority.getLevel() < WifiPriority.PRIORITY_OPPORTUNISTIC.getLevel() && isActive())
        {
            LOG.debug("ignored new claim");
            return;
        }

        LOG.debug("Old sleepBetweenScans: {}, new Priority will be: {}", sleepBetweenScans, newPriority);

        // switch into selected mode
        switch (newPriority)
        {
            // The delay set here is multiplied by three in the run loop: HIGH gives no wait,
            // NORMAL 1500 ms, BACKGROUND 90,000 ms, and OPPORTUNISTIC or OFF 180,000,000 ms.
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
                sleepBetweenScans = 60000 * 1000;
                break;
            case PRIORITY_OFF:
                sleepBetweenScans = 60000 * 1000;
                break;
            default:
                // An unknown priority keeps the previous delay but still becomes pending below.
                LOG.debug("received unknown priority: " + newPriority);
        }

        // we have changed the scan delay
        pendingPriority = newPriority;
        // break a long scan delay
        if (scanThread == null)
        {
            return;
        }
        // The interrupt cuts the current wait short, so the next cycle announces and applies the
        // new priority right away.
        if (scanThread.isAlive())
        {
            scanThread.interrupt();
        }
        else
        {
            LOG.debug("AndroidBluetoothSource running although no thread is available");
        }
    }

    @Override
    public synchronized void onEnabledChanged(boolean isEnabled)
    {
        this.claimed = isEnabled;
    }

    // ================================================================================================================

    private class ScanEntry
    {
        /**
         * Plain carrier from the callback to QueueThread; scanRecord holds the raw advertisement
         * bytes.
         */
        BluetoothDevice device;
        int rssi;
        long timestamp;
        byte[] scanRecord;

        public ScanEntry(BluetoothDevice device,
                         int rssi,
                         long timestamp,
                         byte[] scanRecord)
        {
            this.device = device;
            this.rssi = rssi;
            this.timestamp = timestamp;
            this.scanRecord = scanRecord;
        }
    }

    /**
     * Runs the stop, announce, wait, scan and report cycle until onStop clears running.
     */
    private class ScanThread extends Thread
    {
        private volatile boolean running = true;

        public ScanThread()
        {
            super("bluetoothScannerThread");
        }

        /**
         * Returns false when the adapter is off and WifiSource.isAirplaneModeOff is false, when
         * interrupted while waiting, or when startScan throws. Otherwise a scan with the current
         * scanMode is running.
         */
        @RequiresPermission(allOf = {BLUETOOTH_ADMIN, BLUETOOTH})
        private boolean ensureScanning()
        {
            if (!adapter.isEnabled())
            {
                LOG.debug("bluetooth was disabled");
                if (!WifiSource.isAirplaneModeOff(context))
                {
                    // nobody wants bluetooth to be turned on, bad luck
                    return false;
                }
                else
                {
                    adapter.enable();
                }
            }

            // we have to wait till bluetooth is really on
            do
            {
                // getBluetoothLeScanner returns null while Bluetooth is not on, so the loop polls
                // every 100 ms until the adapter enabled above is ready.
                leScanner = adapter.getBluetoothLeScanner();
                if (leScanner != null)
                {
                    break;
                }
                try
                {
                    Thread.sleep(100);
                }
                catch (InterruptedException e)
                {
                    LOG.debug("was interrupted awaiting bluetooth-on");
                    return false;
                }
            }
            while (true);

            List<ScanFilter> filters = new ArrayList<>();
            // On API level 26 and above, results must match one of the two filters. Below that,
            // the list stays empty and the scan is unfiltered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                filters.add(new ScanFilter.Builder().setManufacturerData(76, new byte[0]).build());
                filters.add(new ScanFilter.Builder().setDeviceName("Kontakt").build());
            }

            ScanSettings.Builder settingsBuilder = new ScanSettings.Builder();
            settingsBuilder.setScanMode(scanMode);
            // A report delay of zero delivers each result immediately through onScanResult instead
            // of in batches.
            settingsBuilder.setReportDelay(0);
            ScanSettings scanSettings = settingsBuilder.build();
            try
            {
                leScanner.startScan(filters, scanSettings, BluetoothSource.this);
            }
            catch (Exception e)
            {
                LOG.error("failed to start scan");
                return false;
            }
            return true;
        }

        @RequiresPermission(allOf = {BLUETOOTH_ADMIN, BLUETOOTH})
        @Override
        public void run()
        {
            // lower thread to background priority
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            LOG.debug("Started BluetoothSourceThread");

            do
            {
                // Checked at the top of every pass, so the interrupt from onStop leads here and
                // the thread ends.
                if (!running)
                {
                    stopScan();
                    return;
                }

                // The scan is stopped at the start of every cycle and restarted later, which is
                // how a new scanMode or a stop takes effect.
                stopScan();

                // A pending priority is sent to the consumer and made current before the wait, so
                // the wait below already uses its delay.
                if (pendingPriority != null)
                {
                    TimestampedWifiPacket priorityPacket = new TimestampedWifiPacket(pendingPriority);
                    priorityPacket.setTimestamp(deviceId);
                    LOG.debug("Finished changing priority to " + pendingPriority);
                    if (consumer != null)
                    {
                        consumer.handle(priorityPacket);
                    }
                    currentPriority = pendingPriority;
                    pendingPriority = null;
                }

                // wait
                try
                {
                    // An interrupt restarts the cycle, and that is how priority changes, state
                    // broadcasts and scan failures cut a long wait short.
                    Thread.sleep(sleepBetweenScans * 3);
                }
                catch (InterruptedException e)
                {
                    LOG.debug("Was interrupted BluetoothSourceThread");
                    continue;
                }

                // let's avoid scanning if the priority is off
                if (currentPriority == WifiPriority.PRIORITY_OFF)
                {
                    // With PRIORITY_OFF the thread only keeps cycling through stops and waits.
                    continue;
                }

                // start/restart scan if adapter is enabled; if it is not, we can't scan.
                if (!ensureScanning())
                {
                    // retry immediately if bluetooth may be turned on
                    if (WifiSource.isAirplaneModeOff(context))
                    {
                        // The retry goes back through stop and wait, so it comes after the
                        // priority delay. With airplane mode on, the code falls through to the
                        // five-minute wait with no scan running.
                        continue;
                    }
                }

                // let's give the whole thing 5 minutes until we shut off again
                try
                {
                    // 300,000 ms gives each scan five minutes before the next cycle stops it.
                    Thread.sleep(300000);
                }
                catch (InterruptedException e)
                {
                    LOG.debug("Was interrupted BluetoothSourceThread");
                    continue;
                }

                // make sure it's still active
                if (!adapter.isEnabled())
                {
                    // If the adapter went off during the window, no SCAN_FINISHED is reported.
                    continue;
                }

                // send done packet for listeners
                WifiMetaPacket metaPacket = new WifiMetaPacket(WifiPacketEvents.Events.WifiEvent.SCAN_FINISHED);
                metaPacket.setProducer(deviceId);

                if (consumer != null)
                {
                    consumer.handle(metaPacket);
                }
            }
            while (true);
        }

        /**
         * Does nothing before the first scanner is obtained. Failures are logged so the cycle
         * continues.
         */
        @RequiresPermission(BLUETOOTH_ADMIN)
        private void stopScan()
        {
            if (leScanner != null)
            {
                LOG.debug("stopping scan");
                try
                {
                    leScanner.stopScan(BluetoothSource.this);
                }
                catch (Exception ex)
                {
                    LOG.error("stopping scan failed with reason: " + ex.getMessage());
                }
            }
        }
    }

    /**
     * Drains packetQueue until onStop clears running, turning entries into packets for the
     * consumer.
     */
    private class QueueThread extends Thread
    {
        private volatile boolean running = true;

        public QueueThread()
        {
            super("bluetoothQueueThread");
        }

        @Override
        public void run()
        {
            // lower thread to background priority
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            LOG.debug("Started BluetoothQueueThread");

            do
            {
                if (!running)
                {
                    break;
                }

                try
                {
                    // Blocks until an entry arrives. An interrupt is caught below, and the loop
                    // then rechecks running.
                    ScanEntry scanEntry = packetQueue.take();

                    String name = null;

                    // iBeacon data takes precedence. Its name is uuid.major.minor, uppercased with
                    // Locale.US so the result does not depend on the device locale.
                    IBeaconParser.IBeaconData iBeaconData = IBeaconParser.parse(scanEntry.scanRecord);

                    if (iBeaconData != null)
                    {
                        name = (iBeaconData.uuid + "." + iBeaconData.major + "." + iBeaconData.minor).toUpperCase(Locale.US);
                    }
                    else
                    {
                        // This fallback name is used only when the record is not an iBeacon.
                        DeviceNameParser.ParsedName parsed = DeviceNameParser.parse(scanEntry.scanRecord);
                        if (parsed != null)
                        {
                            name = parsed.name;
                        }
                    }

                    // our result is invalid -> don't send the packet
                    if (name == null)
                    {
                        // Entries with neither an iBeacon payload nor a device name are dropped.
                        continue;
                    }

                    WifiPacket p = new WifiPacket(deviceId,
                                                  DeviceInfo.getIdentifier(),
                                                  Networktype.IBEACON,
                                                  scanEntry.timestamp,
                                                  0L,
                                                  scanEntry.rssi,
                                                  scanEntry.scanRecord);
                    p.setSsid(name);

                    // use txPower as our beacon frequency
                    if (iBeaconData != null)
                    {
                        p.beaconInterval = iBeaconData.txPower;
                    }

                    if (consumer != null)
                    {
                        consumer.handle(p);
                    }
                }
                catch (InterruptedException e)
                {
                    LOG.debug("BluetoothQueueThread interrupted");
                }
            }
            while (true);

            // Entries still queued at shutdown are discarded, so a later start begins empty.
            packetQueue.clear();
        }
    }

    // ================================================================================================================

    private class StateReceiver extends BroadcastReceiver
    {
        @RequiresPermission(BLUETOOTH_ADMIN)
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only Bluetooth on and off transitions matter. A missing EXTRA_STATE defaults to 0,
            // which matches no case.
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction()))
            {
                int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                LOG.debug("received new state for adapter: " + newState);
                switch (newState)
                {
                    // Both OFF and ON interrupt the scan thread, so it starts a new cycle and
                    // re-checks the adapter for the new state.
                    case BluetoothAdapter.STATE_OFF:
                        /*
                         * if && airplane mode were switched on, this state
                         * change will not be followed by a priority change
                         * -> we may restart the scanner here, it'll fail to
                         * do so, then wait for priority change (which will
                         * come because of airplane mode)
                         */
                        scanThread.interrupt();
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        /*
                         * don't start the scanner yet, will maybe going to
                         * be set to OFF by PriorityChange when airplane
                         * mode is already on
                         */
                        break;
                    case BluetoothAdapter.STATE_ON:
                        /*
                         * will be set to current priority -> only if OFF,
                         * stop.
                         */
                        scanThread.interrupt();
                        break;
                }
            }
        }
    }
}
