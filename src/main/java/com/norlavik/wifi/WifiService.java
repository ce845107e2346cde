/*
 * Runs one process-wide instance that sends Wi-Fi packets through a single event bus and turns
 * producer state and client claims into a scanning priority. Producers are keyed by packet
 * timestamp. MetaPacketHandler tracks their arrival, departure and finished scans, and emits one
 * global SCAN_FINISHED once every available producer has finished a scan. Priority moves two ways:
 * ClaimsListener intercepts priority packets from attached handlers and recomputes hubPriority
 * from their latest requests, while PriorityUpdateHandler records per-producer priorities and
 * PriorityBroadcaster forwards timestamp-0 packets to PriorityListeners. Claims added through
 * addClaim feed the pool reschedule and the broadcast claims priority.
 */
package com.norlavik.wifi;

import com.norlavik.packet.EventBus;
import com.norlavik.packet.EventChannel;
import com.norlavik.packet.EventSource;
import com.norlavik.packet.PacketHandler;
import com.norlavik.packet.Timestamped;
import com.norlavik.wifi.packets.TimestampedWifiPacket;
import com.norlavik.wifi.packets.WifiMetaPacket;
import com.norlavik.wifi.packets.WifiPacket;
import com.norlavik.wifi.packets.WifiPacketEvents;
import com.google.common.collect.Lists;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Multimap;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import com.google.common.base.Preconditions;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The single enum constant gives one instance, built at class initialization; its constructor
 * wires every handler onto the bus.
 */
public enum WifiService {

    INSTANCE;

    /**
     * The anonymous subclass's enclosing class is WifiService, so the logger is named after this
     * enum without a class literal.
     */
    private static final Logger LOG = LoggerFactory.getLogger(new Object() {
    }.getClass().getEnclosingClass());

    /**
     * Cached pool whose idle threads are reused; its daemon threads, named WifiServiceExecutor-0,
     * -1 and so on, do not keep the JVM alive.
     */
    public static final ListeningExecutorService EXECUTOR = MoreExecutors.listeningDecorator(
        Executors.newCachedThreadPool(
            new ThreadFactoryBuilder()
                .setNameFormat("WifiServiceExecutor-%d")
                .setDaemon(true)
                .build()));

    /**
     * Claims are held weakly, so a Claim that no caller references any more may drop out of the
     * set after garbage collection and stop counting toward the claims priority.
     */
    private final Set<Claim> claims = Collections.synchronizedSet(
        Collections.newSetFromMap(new WeakHashMap<Claim, Boolean>()));
    private final List<WifiServiceListener> listeners =
        Collections.synchronizedList(Lists.newArrayList());
    /**
     * Producer states keyed by packet timestamp, which serves as the producer id; timestamp 0
     * never gets an entry.
     */
    private final ConcurrentHashMap<Long, ProducerState> producers = new ConcurrentHashMap<Long, ProducerState>();
    /**
     * Each thread keeps one spare ProducerState to offer to putIfAbsent, so looking up an existing
     * producer allocates nothing; the spare is replaced only after it has been inserted.
     */
    private final ThreadLocal<ProducerState> localProducer = new ThreadLocal() {

        @Override
        protected Object initialValue() {
            return createState();
        }

        protected ProducerState createState() {
            return new ProducerState();
        }
    };

    /**
     * Set from timestamp-0 packets in PriorityUpdateHandler; volatile because bus threads write it
     * without a lock.
     */
    private volatile WifiPriority globalPriority = WifiPriority.PRIORITY_OFF;
    /**
     * Highest priority currently claimed by bus handlers; it changes only inside
     * ClaimsListener.process while that listener's lock is held.
     */
    private WifiPriority hubPriority = WifiPriority.PRIORITY_OFF;

    /**
     * Each entry is restarted whenever PriorityUpdateHandler receives a service-wide (timestamp 0)
     * priority.
     */
    private final CopyOnWriteArrayList<Restartable> priorityListeners = Lists.newCopyOnWriteArrayList();
    private final EventBus<Timestamped, TimestampedWifiPacket> bus = new EventBus<>();
    private final MetaPacketHandler metaTracker;
    private final ProducerLockHandler producerLockHandler;

    private final WifiPool pool;
    private final PriorityUpdateHandler priorityUpdater;
    private final PriorityBroadcaster priorityBroadcaster;

    private class MetaPacketHandler
        extends EventSource<WifiMetaPacket, TimestampedWifiPacket> {

        @Override
        public boolean handle(WifiMetaPacket packet) {
            // The timestamp is the producer id; 0 yields a null state and the packet is rejected.
            final Long producerId = packet.getTimestamp();
            ProducerState state = getOrCreateProducer(producerId);

            if (state == null) {
                LOG.debug("XXX WifiMetatracker received Metapacket without producer");
                return false;
            }

            switch (packet.wifiMetadata) {

                // An arrival or departure changes which producers must finish a scan, so every
                // producer's newScan flag is cleared and the scan round starts over.
                case PRODUCER_ARRIVED:
                    LOG.debug("XXX WifiMetatracker got new producer {} from source {}", packet.getSource(), packet.getSource());
                    synchronized (state) {
                        state.available = true;
                        state.sourceName = packet.getSource();
                        state.producerId = packet.getTimestamp();
                    }
                    for (ProducerState producer : producers.values()) {
                        synchronized (producer) {
                            producer.newScan = false;
                        }
                    }
                    break;

                // A departed producer keeps its state but stops counting as available, so the scan
                // round and computeHubPriority ignore it.
                case PRODUCER_LEFT:
                    if (packet.getSource() == null) {
                        getProducerSource(packet.getTimestamp());
                    }
                    synchronized (state) {
                        state.available = false;
                    }
                    for (ProducerState producer : producers.values()) {
                        synchronized (producer) {
                            producer.newScan = false;
                        }
                    }
                    break;

                case SCAN_FINISHED:
                    LOG.debug("XXX WifiMetatracker received SCAN_FINISHED");
                    LOG.debug("XXX WifiMetatracker from {}", state);
                    /* remember last 5 scanbatches */
                    synchronized (state) {
                        // Keeps at most five batches: with five stored, the oldest is dropped and
                        // the new empty batch brings the count back to five.
                        while (state.scanBatches.size() >= 5) {
                            state.scanBatches.removeFirst();
                        }
                        state.scanBatches.add(new ArrayList<WifiPacket>());
                        state.newScan = true;
                    }
                    // Locking the map serializes this check-and-reset among concurrent
                    // SCAN_FINISHED packets, so a completed round yields one global event.
                    // Example: A and B available, A finishes, B has not, so there is no event;
                    // when B finishes both flags are true, the event is sent and both flags are
                    // cleared.
                    synchronized (producers) {
                    boolean hasUnfinishedScan = false;
                    LOG.debug("XXX global SCAN_FINISHED checking this producers:{}", producers);
                    for (ProducerState producer : producers.values()) {
                        synchronized (producer) {
                            // Unavailable producers are skipped, so a departed producer never
                            // holds up the round.
                            if (!producer.newScan && producer.available) {
                                LOG.debug("XXX producer {} with {}, does not have new scan and triggers hasUnfinishedScan", producer.producerId, producer.sourceName);
                                hasUnfinishedScan = true;
                            }
                        }
                    }
                    if (hasUnfinishedScan == false) {
                        LOG.debug("Finished scan for all producers");
                        // Sent from its own thread, so this handler returns without waiting for
                        // the bus to deliver the event.
                        new Thread("GlobalScanFinishedThread") {
                            @Override
                            public void run() {
                                LOG.debug("XXX global SCAN_FINISHED sending now");
                                bus.handle(new WifiMetaPacket(WifiPacketEvents.Events.WifiEvent.SCAN_FINISHED));
                            }
                        }. start();
                        for (ProducerState producer : producers.values()) {
                            synchronized (producer) {
                                LOG.debug("XXX resetting newScan for {}", producer.producerId);
                                producer.newScan = false;
                            }
                        }
                    }
                    }
                    break;
                default:
                    LOG.debug("XXX WifiMetatracker received unknown Metapacket type");
                    return false;
            }
            return true;
        }
    }

    private class ProducerLockHandler
        extends EventSource<WifiPacket, TimestampedWifiPacket> {

        @Override
        public boolean handle(WifiPacket packet) {
            // Always accepts the packet; waiting for the producer lock is its only effect.
            final Long producerId = packet.getTimestamp();

            ProducerState state = getOrCreateProducer(producerId);
            // Waits until no other thread holds this producer's lock.
            synchronized (state) {
                return true;
            }
        }
    }

    private class PriorityUpdateHandler
        extends EventSource<TimestampedWifiPacket, TimestampedWifiPacket> {

        @Override
        public boolean handle(TimestampedWifiPacket packet) {
            // A producer timestamp updates that producer's priority and republishes the recomputed
            // hub priority from a new thread; timestamp 0 instead sets globalPriority and restarts
            // every priority listener.
            final Long producerId = packet.getTimestamp();

            ProducerState state = getOrCreateProducer(producerId);
            if (state != null) {
                synchronized (state) {
                    state.currentPriority = packet.getWifiSource();
                }
                final WifiPriority priority = computeHubPriority();
                new Thread("ConfirmedPriorityUpdateThread") {
                    @Override
                    public void run() {
                        bus.handle(new TimestampedWifiPacket(priority));
                    }
                }. start();
            }
            else {
                globalPriority = packet.getWifiSource();
                for (Restartable listener : priorityListeners) {
                    listener.onRestart();
                }
            }
            return true;
        }
    }

    private class PriorityBroadcaster
        extends EventSource<TimestampedWifiPacket, TimestampedWifiPacket> {

        final private CopyOnWriteArrayList<PriorityListener> listeners = Lists.newCopyOnWriteArrayList();

        @Override
        public boolean handle(TimestampedWifiPacket packet) {
            // Only service-wide (timestamp 0) packets reach the PriorityListeners; producer
            // packets are accepted but not forwarded.
            if (packet.getTimestamp() == 0L) {
                for (PriorityListener listener : listeners) {
                    listener.onPriority(packet.getWifiSource());
                }
            }
            return true;
        }

        /**
         * Called from the worker thread of requestPriorityFromClaims; emits the claims priority as
         * a new packet from this source.
         */
        private void sendPriority(WifiPriority wifiPriority) {
            LOG.debug("sending internal wifiservice priority {}", wifiPriority);
            emit(new TimestampedWifiPacket(wifiPriority));
        }
    }

    /**
     * Intercepts priority packets on the bus to track the hub priority
     * requested by the attached handlers.
     */
    private class ClaimsListener
        implements PacketProcessor<Timestamped, TimestampedWifiPacket> {

        /**
         * Latest priority each handler requested; this class never removes entries, but
         * maxClaimPriority reads only handlers still registered on the bus.
         */
        private final ConcurrentHashMap<
            PacketHandler<? extends Timestamped, TimestampedWifiPacket>,
            WifiPriority> claimPriorities =
            new ConcurrentHashMap<PacketHandler<? extends Timestamped, TimestampedWifiPacket>, WifiPriority>();

        /**
         * Records the handler's requested priority and recomputes the hub priority.
         * Returns a new priority packet if the hub priority changed; otherwise the
         * unchanged priority is confirmed to the handler asynchronously.
         */
        @Override
        public TimestampedWifiPacket process(
            final TimestampedWifiPacket packet,
            final PacketHandler<? extends Timestamped, TimestampedWifiPacket> handler) {
            // Recorded before the lock, so the maximum computed below already includes this
            // request.
            claimPriorities.put(handler, packet.getWifiSource());

            WifiPriority maxPriority;
            // The lock makes comparing and updating hubPriority one step across concurrent calls,
            // so only one of two racing handlers reports a given change.
            synchronized (this) {
            maxPriority = maxClaimPriority();
            if (hubPriority != maxPriority) {
                LOG.info("Hub changing priority now from {} to: {} because of child {}.", hubPriority, maxPriority,
                    handler);
                hubPriority = maxPriority;
                return new TimestampedWifiPacket(hubPriority);
            }
            }

            // Example: another handler holds a level-1 priority and this handler asks for level 3;
            // the maximum stays level 1, nothing is returned, and the handler is sent level 1 on a
            // new thread.
            LOG.debug("New priority {} from child {} had no effect on hub priority " + "{}.", maxPriority, handler,
                hubPriority);
            // Confirm the unchanged priority to the handler.
            new Thread("ConfirmPriorityThread") {
                @Override
                public void run() {
                    ((PacketHandler<Timestamped, TimestampedWifiPacket>) handler).handle(new TimestampedWifiPacket(maxPriority));
                }
            }. start();
            return null;
        }

        /**
         * Re-broadcasts the hub priority when the packet comes from a known producer.
         */
        @Override
        public void dispatch(
            TimestampedWifiPacket packet,
            PacketHandler<? extends Timestamped, TimestampedWifiPacket> handler) {
            // Nothing is re-broadcast until at least one producer has been registered.
            if (producers.values().isEmpty()) {
                return;
            }

            // Registers a state for the timestamp if none exists yet; timestamp 0 gives null and
            // nothing is sent.
            ProducerState state = getOrCreateProducer(packet.getTimestamp());
            if (state != null) {
                final WifiPriority priority = computeHubPriority();
                new Thread("ConfirmPriorityThread2") {
                    @Override
                    public void run() {
                        bus.handle(
                            new TimestampedWifiPacket(priority));
                    }
                }. start();
            }
        }

        /**
         * Keeps the lowest level among registered bus handlers, starting from PRIORITY_OFF.
         * Handlers with no recorded request get null from the map, which isHigherPriority always
         * rejects. Iteration holds the multimap's lock.
         */
        private WifiPriority maxClaimPriority() {
            WifiPriority maxPriority = WifiPriority.PRIORITY_OFF;
            Multimap handlers = bus.getHandlers();
            synchronized (handlers) {
                for (PacketHandler handler : (Collection<PacketHandler>) handlers.values())
                {
                    WifiPriority priority = claimPriorities.get(handler);
                    if (isHigherPriority(priority, maxPriority)) {
                        maxPriority = priority;
                    }
                }
            }
            return maxPriority;
        }
    }

    /**
     * ClaimsListener is installed as an interceptor first. Each handler is then attached for the
     * packet class it handles, and TimestampedWifiPacket gets two of them, the updater and the
     * broadcaster.
     */
    WifiService() {
        bus.getInterceptors().add(new ClaimsListener());

        metaTracker = new MetaPacketHandler();
        metaTracker.addChild(bus, WifiMetaPacket.class);

        producerLockHandler = new ProducerLockHandler();
        producerLockHandler.addChild(bus, WifiPacket.class);

        pool = new WifiPool();
        pool.addChild(bus, WifiPacket.class);

        priorityUpdater = new PriorityUpdateHandler();
        priorityUpdater.addChild(bus, TimestampedWifiPacket.class);

        priorityBroadcaster = new PriorityBroadcaster();
        priorityBroadcaster.addChild(bus, TimestampedWifiPacket.class);
    }

    /**
     * Keeps the largest level among PRIORITY_HIGH and the priorities of available producers, so
     * any producer priority lower than PRIORITY_HIGH pulls the result down. With no active
     * producers the result is PRIORITY_HIGH, and null producer priorities are skipped because
     * isHigherPriority returns false on null.
     */
    private WifiPriority computeHubPriority() {
        WifiPriority max = WifiPriority.PRIORITY_HIGH;
        Iterator iterator = getActiveProducers().iterator();
        while (iterator.hasNext()) {
            ProducerState producer = (ProducerState) iterator.next();
            synchronized (producer) {
                final WifiPriority priority = producer.currentPriority;
                if (isHigherPriority(max, priority)) {
                    max = priority;
                }
            }
        }
        return max;
    }

    protected EventBus<Timestamped, TimestampedWifiPacket> getBus() {
        return bus;
    }

    /**
     * Computes the highest priority requested by the current claims,
     * or PRIORITY_OFF if there are none.
     */
    private WifiPriority computeClaimsPriority() {
        // Works on the snapshot from getClaims, so claims added or collected meanwhile do not
        // disturb the loop.
        WifiPriority max = WifiPriority.PRIORITY_OFF;
        Iterator iterator = getClaims().iterator();
        while (iterator.hasNext()) {
            WifiPriority priority = ((Claim) iterator.next()).priority;
            if (isHigherPriority(priority, max)) {
                max = priority;
            }
        }
        LOG.info("Claims changed priority to: {} because of claims {}.", max, claims);
        return max;
    }

    /**
     * Computes and broadcasts on a new thread, so callers such as removeClaim return at once; the
     * result reflects the claims present when that thread runs.
     */
    protected void requestPriorityFromClaims() {
        new Thread("RequestPriorityFromClaimsThread") {
            @Override
            public void run() {
                WifiPriority priority = INSTANCE.computeClaimsPriority();
                LOG.info("Requesting new Priority {}", priority);
                priorityBroadcaster.sendPriority(priority);
            }
        }. start();
    }

    /**
     * Returns the live list, so adding a PriorityListener here subscribes it to service-wide
     * priorities.
     */
    protected CopyOnWriteArrayList<PriorityListener> getBroadcastListeners() {
        return priorityBroadcaster.listeners;
    }

    /**
     * Snapshot of producers marked available, each read under its own lock.
     */
    public ImmutableList getActiveProducers() {
        ImmutableList.Builder result = ImmutableList.builder();
        for (ProducerState producer : producers.values()) {
            synchronized (producer) {
                if (producer.available) {
                    result.add(producer);
                }
            }
        }
        return result.build();
    }

    /**
     * Detaches the channel and forgets the listener; the two arguments are handled independently
     * of each other.
     */
    public void removeListener(final WifiServiceListener listener, EventChannel<Timestamped, TimestampedWifiPacket> serviceSource) {
        bus.removeChild(serviceSource);
        listeners.remove(listener);
    }

    /**
     * Copying under the set's lock is needed because iterating a synchronized set is not otherwise
     * guarded.
     */
    protected ImmutableSet getClaims() {
        synchronized (claims) {
            return ImmutableSet.copyOf(claims);
        }
    }

    /**
     * Attaches the channel to the bus for every Timestamped packet, then records the listener.
     */
    public void addListener(final WifiServiceListener listener, EventChannel<Timestamped, TimestampedWifiPacket> serviceSource) {
        bus.addChild(serviceSource, Timestamped.class);
        listeners.add(listener);
    }

    /*
     * Add a claim buffering the given milliseconds and request its priority.
     */
    public Claim addClaim(final int buffer, final WifiPriority priority) {
        // A negative buffer throws IllegalArgumentException before any claim is created.
        Preconditions.checkArgument(buffer >= 0, "WifiPool must buffer >= 0 ms.");

        // The claims set holds this Claim only weakly, so it keeps counting only while the caller
        // keeps a reference to it.
        Claim claim = new Claim(buffer);
        claims.add(claim);
        pool.reschedule();

        claim.requestPriority(priority);
        return claim;
    }

    /**
     * Compares two priorities.
     *
     * @param x The first WifiPriority.
     * @param y The
     *          second WifiPriority.
     * @return Whether the first priority is higher.
     */
    public static boolean isHigherPriority(WifiPriority x, WifiPriority y) {
        // A lower level means a higher priority, and null on either side gives false. Example:
        // comparing level 1 with level 3 returns true.
        return x != null && y != null && (x.getLevel() < y.getLevel());
    }

    /**
     * Remove a claim, then try and reorganize the pool.
     */
    protected void removeClaim(Claim claim) {
        // After removal the pool is rescheduled and the claims priority is recomputed
        // asynchronously; with no claims left it falls to PRIORITY_OFF.
        claims.remove(claim);
        pool.reschedule();
        requestPriorityFromClaims();
    }

    String getProducerSource(long timestamp) {
        // Unknown timestamps give null.
        ProducerState state = producers.get(timestamp);
        if (state == null) {
            return null;
        }

        synchronized (state) {
            return state.sourceName;
        }
    }

    /**
     * Timestamp 0 marks service-wide packets and gets no state. Otherwise the thread's spare state
     * is offered to putIfAbsent. If a state already exists for, say, 42, that one is returned and
     * the spare is kept. If the spare was inserted, the thread receives a fresh spare and the
     * inserted state takes producerId 42.
     */
    ProducerState getOrCreateProducer(final Long timestamp) {
        if (timestamp.longValue() == 0L) {
            return null;
        }

        ProducerState state = localProducer.get();
        ProducerState existing = producers.putIfAbsent(timestamp, state);
        if (existing != null) {
            return existing;
        }

        localProducer.set(new ProducerState());
        state.producerId = timestamp;

        return state;
    }
}
