/*
 * An OkHttp interceptor that stamps the configured User-Agent on outgoing requests, replacing any
 * value already set.
 */
package network.useragent

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's own User-Agent (app.widgets.UserAgent) with every request.
 */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // An empty agent leaves the request unchanged.
        if (userAgent.isEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("User-Agent", userAgent).build())
    }
}
