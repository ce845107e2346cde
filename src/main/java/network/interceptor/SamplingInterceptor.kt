/*
 * Brackets each request that may reach the network with a start and a stop of the Profiler
 * singleton, logging both points with the request URL.
 */
package network.interceptor

import android.util.Log
import bandwidth.Profiler
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class SamplingInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val profiler = Profiler.getInstance()
        if (!chain.request().cacheControl().onlyIfCached()) {
            profiler.start()
            Log.d("Sampling", "Start sampling for: ${chain.request().url()}")
        }

        // The finally block stops the profiler even when proceed throws, and it uses the same
        // only-if-cached test so starts and stops stay paired.
        return try {
            chain.proceed(chain.request())
        } finally {
            if (!chain.request().cacheControl().onlyIfCached()) {
                Log.d("Sampling", "Stop sampling for: ${chain.request().url()}")
                profiler.stop()
            }
        }
    }
}
