package performance

import com.google.firebase.perf.metrics.Trace

/**
 * Hands out custom performance traces (AuthInterceptor records failed API calls with one).
 */
class PerformanceMonitor private constructor() {

    fun newTrace(name: String): Trace = Trace(name)

    companion object {
        private val instance = PerformanceMonitor()

        @JvmStatic
        fun getInstance(): PerformanceMonitor = instance
    }
}
