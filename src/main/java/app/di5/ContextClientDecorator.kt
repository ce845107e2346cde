/*
 * Extends the wrapped source's client with an AuthInterceptor built from the possibly null
 * Context, appended after any interceptors the delegate already added.
 */
package app.di5

import android.content.Context
import network.interceptor.AuthInterceptor

class ContextClientDecorator(
        private val context: Context?,
        okHttpClientDecorator: OkHttpClientSource
) : BaseClientDecorator(okHttpClientDecorator) {

    override fun createClient() = delegate.createClient()
            .newBuilder()
            .addInterceptor(AuthInterceptor(context))
            .build()

}
