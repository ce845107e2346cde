package com.norlavik.wifi;

import com.google.common.util.concurrent.ListenableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.Closeable;
import java.util.concurrent.Callable;

/**
 * A claim requests a priority for the wifi sources.
 *
 * The priority stored in the claim is only a requested priority; the priority
 * actually applied may differ.
 */
public class Claim implements Closeable {
    static final Logger LOG = LoggerFactory.getLogger(Claim.class);

    /**
     * Requested priority only. It is written by requestPriority, reset to OFF by close and read by
     * the waiter thread, hence volatile.
     */
    public volatile WifiPriority priority = WifiPriority.PRIORITY_OFF;
    private WifiService claimManager;
    final int reservedAge;


    Claim(int reservedAge) {
        // Checked only with assertions enabled.
        assert reservedAge >= 0;
        this.reservedAge = reservedAge;
        WifiService manager = WifiService.INSTANCE;
        claimManager = manager;
    }

    public boolean isRegistered() {
        return claimManager.getClaims().contains(this);
    }


    @Override
    public void close() {
        // Drops to OFF before leaving the manager.
        priority = WifiPriority.PRIORITY_OFF;
        claimManager.removeClaim(this);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Safety net for claims that were never closed; a claim already removed from the manager
        // is left alone.
        if (claimManager == null || !isRegistered()) return;
        LOG.warn("You forgot to close the claim " + toString() + ". This will lead to resource leaks!");
        this.close();
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("Claim [claimPriority=");
        builder.append(priority);
        builder.append(", reservedAge=");
        builder.append(reservedAge);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Listener that waits until the confirmed priority is no longer below the requested one.
     */
    private class PriorityWaiter implements PriorityListener, Callable {
        private volatile WifiPriority confirmedPriority = null;

        public PriorityWaiter() {
        }

        @Override
        public void onPriority(WifiPriority confirmedPriority) {
            synchronized (this) {
                this.confirmedPriority = confirmedPriority;
                this.notifyAll();
            }
        }

        @Override
        public Object call() throws InterruptedException {
            return awaitPriority();
        }

        public WifiPriority awaitPriority() throws InterruptedException {
            LOG.info("Waiting for a priority change in PriorityCallable");
            WifiService claimMgr = WifiService.INSTANCE;
            // Registered before priorities are requested, so a confirmation sent in between is not
            // missed.
            claimMgr.getBroadcastListeners().add(this);
            try {
                claimMgr.requestPriorityFromClaims();

                synchronized (this) {
                    // Keeps waiting while nothing is confirmed or
                    // WifiService.isHigherPriority(priority, confirmedPriority) holds. The volatile
                    // priority is re-read on each wake-up, so a later requestPriority on this claim
                    // moves the target.
                    while (confirmedPriority == null || WifiService.isHigherPriority(priority, confirmedPriority)) {
                        this.wait();
                    }
                }
            } finally {
                boolean removed = WifiService.INSTANCE.getBroadcastListeners().remove(this);
                if (!removed) LOG.warn("Didn't remove ClaimPriorityConfirmedListener.");
            }
            LOG.info("Successfully got new Priority {}, requested Priority was {}", confirmedPriority, priority);
            return confirmedPriority;
        }
    }

    /**
     * Requests a new priority. The returned future is filled with the priority
     * that was confirmed once it is no longer below the requested one.
     *
     * @param newPriority The priority to request as a Wifi source
     * @return The future having the actually applied priority to the Wifi source
     */
    public ListenableFuture requestPriority(WifiPriority newPriority) {
        // Set before the waiter is submitted so it compares against the new request.
        priority = newPriority;
        PriorityWaiter prioChangeListener = new PriorityWaiter();

        return WifiService.EXECUTOR.submit(prioChangeListener);
    }

}
