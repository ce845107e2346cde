package bandwidth

import android.net.TrafficStats
import android.os.SystemClock

/**
 * Samples the download bandwidth around network calls: start and stop bracket a call, nested calls
 * count as one sample, and each sample (bytes received, milliseconds) goes to BandwidthMonitor.
 */
class Profiler private constructor() {
    private var running = 0
    private var startBytes = 0L
    private var startTime = 0L

    @Synchronized
    fun start() {
        if (running++ == 0) {
            startBytes = TrafficStats.getTotalRxBytes()
            startTime = SystemClock.elapsedRealtime()
        }
    }

    @Synchronized
    fun stop() {
        if (running == 0 || --running > 0) return
        val bytes = TrafficStats.getTotalRxBytes()
        // UNSUPPORTED (-1) on devices without traffic stats: no sample then.
        if (bytes >= 0 && startBytes >= 0) {
            BandwidthMonitor.getInstance().recordSample(bytes - startBytes, SystemClock.elapsedRealtime() - startTime)
        }
    }

    companion object {
        private val instance = Profiler()

        @JvmStatic
        fun getInstance(): Profiler = instance
    }
}
