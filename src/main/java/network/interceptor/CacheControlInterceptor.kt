/*
 * Rewrites caching headers on responses whose request path matches a configured policy, so they
 * can be cached for the policy's lifetime whatever the server sent. The match uses the path of the
 * request that produced the response.
 */
package network.interceptor

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

internal class CacheControlInterceptor(apiMethodCachePolicies: List<CachePolicy>)
    : CachePolicyInterceptor(apiMethodCachePolicies) {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        val policy = findPolicy(response.request().url().encodedPath())
        if (policy != null) {
            val cacheControl = CacheControl.Builder()
                .maxAge(policy.maxAge, TimeUnit.SECONDS)
                .build()
                .toString()
            response = response.newBuilder()
                .removeHeader("Pragma")
                .removeHeader("Expires")
                .header("Cache-Control", cacheControl)
                .build()
        }
        return response
    }
}
