/*
 * For paths with a cache policy, tries the network first and falls back to the cache when the
 * network call throws an IOException. Requests that already ask for cache-only data, and paths
 * with no policy, pass through unchanged.
 */
package network.interceptor

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class OfflineCacheInterceptor(apiMethodCachePolicies: List<CachePolicy>)
    : CachePolicyInterceptor(apiMethodCachePolicies) {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response: Response
        val policy = findPolicy(chain.request().url().encodedPath())
        // A request already marked only-if-cached is left alone, so it is not forced onto the
        // network.
        if (policy != null && !chain.request().cacheControl().onlyIfCached()) {
            try {
                response = chain.proceed(
                    chain.request().newBuilder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .build()
                )
            } catch (e: IOException) {
                // If the cache holds no usable response, OkHttp answers a cache-only request with
                // a 504 instead of throwing; an exception from this second call still propagates.
                val control = CacheControl.Builder().onlyIfCached().build()
                response = chain.proceed(
                    chain.request().newBuilder().cacheControl(control).build()
                )
            }
        } else {
            response = chain.proceed(chain.request())
        }
        return response
    }
}
