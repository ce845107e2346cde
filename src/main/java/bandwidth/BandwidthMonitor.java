/*
 * Process-wide singleton that turns transfer samples into a connection-quality reading.
 * recordSample converts bytes over time into a bit rate and feeds it to a log-space average with
 * alpha 0.05. It then compares the classified estimate with the confirmed quality. A differing
 * class becomes a candidate that must keep matching for a streak before quality adopts it and
 * notifyListeners runs. recordSample and getQuality lock on the instance, and getQuality re-enters
 * that lock from recordSample.
 */
package bandwidth;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public class BandwidthMonitor {
    /**
     * Null until the first mismatch, and read only while pendingChange is true, which is set in
     * the same step that assigns it.
     */
    private AtomicReference<ConnectionQuality> candidateQuality;
    private BandwidthEstimator estimator;
    private ArrayList listeners;
    private volatile boolean pendingChange;
    /**
     * Confirmed quality, changed only through the streak in recordSample; getQuality instead
     * reports the raw class of the current estimate.
     */
    private AtomicReference<ConnectionQuality> quality;
    /**
     * Starts at 0, so the first candidate needs five matching samples after the one that detected
     * it; after a reset to 1, four are enough.
     */
    private int streakCount;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that happen once across threads.
     */
    private static class SingletonHolder {
        public static final BandwidthMonitor INSTANCE = new BandwidthMonitor();

        private SingletonHolder() {
        }
    }

    private BandwidthMonitor() {
        this.estimator = new BandwidthEstimator(0.05d);
        this.pendingChange = false;
        this.quality = new AtomicReference<>(ConnectionQuality.UNKNOWN);
        this.listeners = new ArrayList();
    }

    public static BandwidthMonitor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Before any sample the estimate is -1, which classify maps to UNKNOWN.
     */
    public synchronized ConnectionQuality getQuality() {
        BandwidthEstimator bandwidthEstimator = this.estimator;
        if (bandwidthEstimator == null) {
            return ConnectionQuality.UNKNOWN;
        }
        return classify(bandwidthEstimator.getEstimate());
    }

    /**
     * Half-open ranges: [0,150) is POOR, [150,550) MODERATE, [550,2000) GOOD, and 2000 and up
     * EXCELLENT.
     */
    private ConnectionQuality classify(double bandwidthEstimate) {
        if (bandwidthEstimate < 0.0d) {
            return ConnectionQuality.UNKNOWN;
        }
        if (bandwidthEstimate < 150) {
            return ConnectionQuality.POOR;
        }
        if (bandwidthEstimate < 550) {
            return ConnectionQuality.MODERATE;
        }
        if (bandwidthEstimate < 2000) {
            return ConnectionQuality.GOOD;
        }
        return ConnectionQuality.EXCELLENT;
    }

    // A new quality is only adopted after it has been seen for 5 consecutive samples.
    public synchronized void recordSample(long bytesTransferred, long time) {
        // A zero time is skipped, which also keeps the division below from dividing by zero.
        if (time != 0) {
            // This is bytes per time unit, and times 8 it becomes bits; 1000 bytes over 10 units
            // adds a sample of 800.
            double bps = (((double) bytesTransferred) * 1.0d) / ((double) time);
            // Rates below 10 are dropped and never reach the estimator or the streak logic.
            if (!(bps * 8.0d < 10.0d)) {
                this.estimator.addSample(bps * 8.0d);
                if (this.pendingChange) {
                    this.streakCount++;
                    // A mismatch cancels the candidate, and a new one is picked only on a later
                    // sample whose class differs from quality.
                    if (getQuality() != this.candidateQuality.get()) {
                        this.pendingChange = false;
                        this.streakCount = 1;
                    }
                    if (this.streakCount >= 5) {
                        this.pendingChange = false;
                        this.streakCount = 1;
                        this.quality.set(this.candidateQuality.get());
                        notifyListeners();
                    }
                } else if (this.quality.get() != getQuality()) {
                    this.pendingChange = true;
                    this.candidateQuality = new AtomicReference<>(getQuality());
                }
            }
        }
    }

    private void notifyListeners() {
        if (this.listeners.size() > 0) {
            Objects.requireNonNull(this.listeners.get(0));
            this.quality.get();
            throw null;
        }
    }
}
