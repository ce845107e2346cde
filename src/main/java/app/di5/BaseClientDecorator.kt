/*
 * Wraps another OkHttpClientSource and rebuilds the client it returns with a user-agent
 * interceptor, certificate pins and 60-second connect and read timeouts. Subclasses keep the
 * protected delegate so they can stack their own settings and form a chain of decorators.
 */
package app.di5

import app.widgets.UserAgent
import network.useragent.UserAgentInterceptor
import okhttp3.CertificatePinner
import java.util.concurrent.TimeUnit

open class BaseClientDecorator(
        protected val delegate: OkHttpClientSource
) : OkHttpClientSource {
    /**
     * newBuilder starts from the delegate's client settings, so interceptors added lower in the
     * chain are kept and this one is appended after them. Subclasses override this method without
     * calling super, so their clients only get these settings if a plain BaseClientDecorator sits
     * below them.
     */
    override fun createClient() = delegate.createClient()
            .newBuilder()
            //add new interceptors here
            .addInterceptor(UserAgentInterceptor(UserAgent.userAgent))
            .certificatePinner(buildCertificatePinner())
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()

    /**
     * Pins hosts that match the wildcard pattern to six SHA-256 public-key hashes. A TLS
     * connection passes if any certificate in its chain matches any one of them, and fails
     * otherwise.
     */
    private fun buildCertificatePinner(): CertificatePinner {
        return CertificatePinner.Builder()
                .add("*.artbasel.com",
                        "sha256/k2v657xBsOVe1PQRwOsHsw3bsGT2VzIqz5K+59sNQws=",
                        "sha256/WoiWRyIOVNa9ihaBciRSC7XHjliYS9VwUGOIud4PB18=",
                        "sha256/0Y6xajo9Cmt3By0t79JLuuNyj2puPZFGwIeIcn+6dLw=",
                        "sha256/tYkfFN27P1GUjH5ME128BCg302dL2iwOYhz5wwFJb50=",
                        "sha256/j9ESw8g3DxR9XM06fYZeuN1UB4O6xp/GAIjjdD/zM3g=",
                        "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY="
                )
                .build();
    }
}
