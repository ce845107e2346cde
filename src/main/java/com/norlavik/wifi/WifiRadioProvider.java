/*
 * Adapts the device's Wi-Fi and BLE sources to the IRadioProvider contract. initialize registers
 * each source the platform supports as a RadioReceiver, opens a claim on the WifiService and
 * attaches a WifiPacketRouter to its bus. The router turns incoming packets into RadioData or into
 * availability and scan events for every registered listener. Priority requests go out through the
 * claim, and priority changes broadcast by WifiService come back through PriorityBroadcaster.
 * initialize must run before setRadioPriority or shutdown, and the listeners list is the lock for
 * all listener access.
 */
package com.norlavik.wifi;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.RequiresPermission;

import com.norlavik.locator.IRadioProvider;
import com.norlavik.locator.IRadioProviderListener;
import com.norlavik.locator.RadioData;
import com.norlavik.locator.RadioPriority;
import com.norlavik.locator.RadioReceiver;
import com.norlavik.locator.RadioScanType;
import com.norlavik.locator.RadioStatus;
import com.norlavik.locator.RadioType;
import com.norlavik.locator.Time;
import com.norlavik.packet.EventSource;
import com.norlavik.packet.Timestamped;
import com.norlavik.service.DeviceInfo;
import com.norlavik.wifi.packets.TimestampedWifiPacket;
import com.norlavik.wifi.packets.WifiMetaPacket;
import com.norlavik.wifi.packets.WifiPacket;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Offers the Wi-Fi and BLE sources of the device as radio receivers.
 */
public final class WifiRadioProvider extends IRadioProvider {
    // logger named after the enclosing class
    private static final Logger logger = LoggerFactory.getLogger(new Object() {}.getClass().getEnclosingClass());
    private WifiPacketRouter packetRouter;
    private Context context;

    /**
     * Only stores the sources and builds empty maps; no source is enabled and no receiver exists
     * until initialize runs. The broadcaster is registered with WifiService.INSTANCE, not the
     * wifiService argument, and shutdown removes it from that same list.
     */
    public WifiRadioProvider(final Context context, WifiService wifiService, WifiServiceListener bleSource, WifiServiceListener wifiSource) {
        this.context = context;
        this.factory = wifiService;
        this.wifiSource = wifiSource;
        this.bleSource = bleSource;
        this.listeners = new LinkedList<>();
        sourcesByType = new HashMap<>();
        receiversById = new HashMap<>();
        priorityObserver = new PriorityBroadcaster();
        WifiService.INSTANCE.getBroadcastListeners().add(priorityObserver);
    }

    /**
     * Null until initialize creates it, so setRadioPriority and shutdown fail with
     * NullPointerException if called earlier.
     */
    private Claim radioController;
    private WifiService factory;
    /**
     * Guarded by synchronizing on the list itself; every listener callback in this class is made
     * while holding that lock.
     */
    private List<IRadioProviderListener> listeners;
    private Map<RadioType, WifiServiceListener> sourcesByType;
    /**
     * Keyed by the value each source returns from getBufferMillis in initialize; the router looks
     * receivers up by each packet's getTimestamp, so packets must carry that same value to be
     * delivered.
     */
    private Map<Long, RadioReceiver> receiversById;
    private WifiServiceListener wifiSource;
    private WifiServiceListener bleSource;
    private RadioPriority currentPriority;
    private class PriorityBroadcaster implements PriorityListener {
        /**
         * Sets currentPriority, the only place it changes, then notifies each listener once per
         * known receiver: two listeners and two receivers give four receiverSwitchedRadioPriority
         * calls with the same priority.
         */
        @Override
        public void onPriority(WifiPriority priority) {
            currentPriority = toRadioPriority(priority);
            synchronized (listeners) {
                for (IRadioProviderListener listener : listeners) {
                    for (RadioReceiver radioReceiver : receiversById.values()) {
                        listener.receiverSwitchedRadioPriority(currentPriority, radioReceiver.getReceiverId());
                    }
                }
            }
        }
    }

    private PriorityBroadcaster priorityObserver;

    @Override
    public RadioStatus addListener(IRadioProviderListener iRadioProviderListener) {
        boolean successfullyAdded;
        synchronized (listeners) {
            // The add and the replay of existing receivers happen under one lock, so no router
            // callback interleaves between them.
            successfullyAdded = listeners.add(iRadioProviderListener);
            for (Map.Entry<Long, RadioReceiver> e : receiversById.entrySet()) {
                iRadioProviderListener.receiverAvailable(e.getValue());
            }
        }
        return (successfullyAdded) ? RadioStatus.RADIO_OK : RadioStatus.RADIO_FAIL_PERMANENT;
    }

    public void shutdown() {
        // Undone first, so no priority broadcast reaches listeners while they are being cleared.
        WifiService.INSTANCE.getBroadcastListeners().remove(priorityObserver);

        synchronized (listeners) {
            if (!listeners.isEmpty()) {
                logger.warn("{} listeners still registered!", listeners.size());
                listeners.clear();
            }
        }

        // currentPriority is still null if no broadcast ever arrived, which also triggers this
        // warning.
        if (currentPriority != RadioPriority.RADIO_PRIORITY_OFF)
            logger.warn("radio still running with a priority higher than opportunistic");

        packetRouter.disconnectAll();
        radioController.close();

        if (bleSource != null) {
            bleSource.onEnabledChanged(false);
        }

        if (wifiSource != null) {
            wifiSource.onEnabledChanged(false);
        }
    }

    @Override
    public RadioStatus initialize() {
        // A source is registered only if the platform reports the matching feature and the source
        // was supplied; sourcesByType then decides which receivers are created below.
        PackageManager packageManager = context.getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI) && wifiSource != null) {
            logger.debug("device supports WiFi");
            sourcesByType.put(RadioType.RADIO_WIFI, wifiSource);
        }
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && bleSource != null) {
            logger.debug("device supports BLE");
            sourcesByType.put(RadioType.RADIO_IBEACON, bleSource);
        }
        // Created before the loop because setRadioPriority inside it returns RADIO_FAIL_PERMANENT
        // unless the claim is registered.
        radioController = factory.addClaim(5000, WifiPriority.PRIORITY_OFF);
        packetRouter = new WifiPacketRouter();
        packetRouter.addChild(factory.getBus(), Timestamped.class);

        boolean error = false;
        for (Map.Entry<RadioType, WifiServiceListener> entry : sourcesByType.entrySet()) {
            RadioType type = entry.getKey();
            WifiServiceListener source = entry.getValue();
            RadioStatus status;
            RadioScanType scanType;

            // A source counts as BLE only when its class matches the platform check made for it; a
            // Bluetooth source that fails its check and is not a WifiSource ends in the
            // RuntimeException below.
            boolean bluetoothSource2Supported = BluetoothSupport.hasBluetoothLe(packageManager) &&
                    (source instanceof BluetoothSource2);
            boolean bluetoothSourceSupported = BluetoothSupport.isBluetoothLeAvailable(packageManager) &&
                    (source instanceof BluetoothSource);

            String receiverName = null;
            if (bluetoothSource2Supported || bluetoothSourceSupported) {
                scanType = RadioScanType.RADIO_NO_SCANS;
                receiverName = DeviceInfo.getBleIdentifier();
            } else {
                if (source instanceof WifiSource) {
                    scanType = RadioScanType.RADIO_PLATFORM_SCANS;
                    receiverName = DeviceInfo.getIdentifier();
                } else {
                    throw new RuntimeException("unknown WifiSource added");
                }
            }

            // This value becomes the map key and, cast to int, the receiver id; the cast keeps
            // only the low 32 bits, so the two match only while the value fits in an int.
            long producerId = source.getBufferMillis();
            source.onEnabledChanged(true);
            RadioReceiver radioReceiver = new RadioReceiver();
            radioReceiver.setReceiverId((int) producerId);
            radioReceiver.setRadioType(type);
            radioReceiver.setScanType(scanType);
            radioReceiver.setReceiverName(receiverName);
            // Stored before the priority call, so a type whose setRadioPriority fails still has a
            // receiver that addListener reports.
            receiversById.put(producerId, radioReceiver);

            // A failure only marks error and the loop continues, so one bad type yields
            // RADIO_FAIL_NOT_INITIALIZED while the others stay set up.
            status = setRadioPriority(entry.getKey(), RadioPriority.RADIO_PRIORITY_OFF);
            if (status != RadioStatus.RADIO_OK) {
                logger.debug("failed to initialize type: {} with error code: {}", entry.getKey(), status);
                error = true;
            }
        }

        return error ? RadioStatus.RADIO_FAIL_NOT_INITIALIZED : RadioStatus.RADIO_OK;
    }

    @Override
    public RadioStatus removeListener(IRadioProviderListener iRadioProviderListener) {
        boolean wasRemoved;
        synchronized (listeners) {
            wasRemoved = listeners.remove(iRadioProviderListener);
        }
        // Removing an unregistered listener gives RADIO_FAIL_ILLEGAL_PARAMETER.
        if (!wasRemoved) {
            logger.warn("Listener to be removed was not removed!");
            return RadioStatus.RADIO_FAIL_ILLEGAL_PARAMETER;
        }
        return RadioStatus.RADIO_OK;
    }

    /**
     * An unsupported type gives RADIO_FAIL_NO_SUCH_RADIO and an unregistered claim gives
     * RADIO_FAIL_PERMANENT. A repeated priority is only logged and still requested, and
     * currentPriority is left for the broadcast to update.
     */
    @Override
    public RadioStatus setRadioPriority(RadioType radioType, RadioPriority radioPriority) {
        if (sourcesByType.get(radioType) == null) return RadioStatus.RADIO_FAIL_NO_SUCH_RADIO;
        if (!radioController.isRegistered()) return RadioStatus.RADIO_FAIL_PERMANENT;
        if (currentPriority == radioPriority) {
            logger.debug("equal priority: {} requested again for type: {};", radioPriority, radioType);
        }
        // The flag is true exactly when RADIO_PRIORITY_OFF is requested and false for any other
        // priority.
        boolean enabled = radioPriority == RadioPriority.RADIO_PRIORITY_OFF ? true : false;
        if (radioType == RadioType.RADIO_IBEACON) {
            bleSource.onEnabledChanged(enabled);
        } else if (radioType == RadioType.RADIO_WIFI) {
            wifiSource.onEnabledChanged(enabled);
        }
        // An unmapped priority throws here, after the source has already been switched.
        WifiPriority priority = toInternalPriority(radioPriority);
        radioController.requestPriority(priority);
        return RadioStatus.RADIO_OK;
    }

    /**
     * Needs both sources to be non-null, unlike describe, which checks.
     */
    public void releaseSources() {
        wifiSource.onStart();
        bleSource.onStart();
    }

    public String describe() {
        if (wifiSource == null || bleSource == null) return "";

        return "[currentPriority=" + currentPriority + ", androidWifiSource-ignoreClaims="
                + wifiSource.isActive() + ", androidBluetoothSource-ignoreClaims="
                + bleSource.isActive() + "]";
    }

    /**
     * Needs both sources to be non-null.
     */
    @RequiresPermission(value = "android.permission.CHANGE_WIFI_STATE")
    public void claimSources() {
        wifiSource.onStop();
        bleSource.onStop();
    }

    private WifiPriority toInternalPriority(RadioPriority radioPriority) {
        switch (radioPriority) {
            case RADIO_PRIORITY_HIGH: {
                return WifiPriority.PRIORITY_HIGH;
            } case RADIO_PRIORITY_NORMAL: {
                return WifiPriority.PRIORITY_NORMAL;
            } case RADIO_PRIORITY_OFF: {
                return WifiPriority.PRIORITY_OFF;
            }
        }
        // Reached for any RadioPriority other than HIGH, NORMAL and OFF, since the switch has no
        // default.
        throw new IllegalArgumentException("unknown RadioPriority: " + radioPriority);
    }

    private RadioPriority toRadioPriority(WifiPriority priority) {
        switch (priority) {
            case PRIORITY_HIGH: {
                return RadioPriority.RADIO_PRIORITY_HIGH;
            } case PRIORITY_NORMAL: {
                return RadioPriority.RADIO_PRIORITY_NORMAL;
            } case PRIORITY_OPPORTUNISTIC:
            case PRIORITY_BACKGROUND:
            // BACKGROUND and OPPORTUNISTIC collapse into RADIO_PRIORITY_OFF, so listeners cannot
            // tell them from OFF and shutdown does not warn for them.
            case PRIORITY_OFF: {
                return RadioPriority.RADIO_PRIORITY_OFF;
            }
        }
        throw new IllegalArgumentException("unknown Priority: " + priority);
    }

    private final class WifiPacketRouter extends EventSource<Timestamped, TimestampedWifiPacket> {
        /**
         * Returns false when nothing is delivered: no listeners, an unknown receiver key, or a
         * metadata value outside the three handled ones. Any other packet returns true, including
         * one that is neither a WifiPacket nor a WifiMetaPacket.
         */
        @Override
        public boolean handle(Timestamped timestampedWifiPacket) {
            synchronized (listeners) {
                // The lock is released before delivery, so a listener added in between is
                // included.
                if (listeners.isEmpty()) return false;
            }

            long timestamp = timestampedWifiPacket.getTimestamp();
            RadioReceiver radioReceiver = receiversById.get(timestamp);
            if (radioReceiver == null) {
                logger.debug("unknown producerId: {}", timestamp);
                return false;
            }

            if (timestampedWifiPacket instanceof WifiPacket) {
                WifiPacket wifiPacket = (WifiPacket) timestampedWifiPacket;

                // map to RadioData
                RadioData radioData = new RadioData();
                radioData.setSsid(wifiPacket.ssid);
                radioData.setBssid(wifiPacket.bssid);
                radioData.setRssi(wifiPacket.strength);
                radioData.setTimestamp(Time.inMilliseconds(wifiPacket.timestamp));
                // Raw bytes are attached only when present, with the array's full length.
                if (wifiPacket.payload != null) {
                    radioData.setRawByteArray(wifiPacket.payload, wifiPacket.payload.length);
                }

                synchronized (listeners) {
                    for (IRadioProviderListener radioProviderListener : listeners) {
                        radioProviderListener.gotData(radioData, radioReceiver.getReceiverId());
                    }
                }
            } else if (timestampedWifiPacket instanceof WifiMetaPacket) {
                WifiMetaPacket metaPacket = (WifiMetaPacket) timestampedWifiPacket;
                switch (metaPacket.wifiMetadata) {
                    case PRODUCER_ARRIVED: {
                        synchronized (listeners) {
                            for (IRadioProviderListener listener : listeners) {
                                listener.receiverAvailable(radioReceiver);
                            }
                        }
                        break;
                    } case PRODUCER_LEFT: {
                        synchronized (listeners) {
                            for (IRadioProviderListener listener : listeners) {
                                listener.receiverUnavailable(radioReceiver.getReceiverId());
                            }
                        }
                        break;
                    } case SCAN_FINISHED: {
                        // Scan completion is forwarded only for Wi-Fi receivers; for others it is
                        // dropped, yet handle still returns true.
                        if (radioReceiver.getRadioType() != RadioType.RADIO_WIFI) break;
                        synchronized (listeners) {
                            for (IRadioProviderListener listener : listeners) {
                                listener.scanFinished(radioReceiver.getReceiverId());
                            }
                        }
                        break;
                    } default: {
                        return false;
                    }
                }
            }

            return true;
        }
    }
}
