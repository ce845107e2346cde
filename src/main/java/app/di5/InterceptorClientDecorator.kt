/*
 * Adds a SamplingInterceptor after the interceptors already on the wrapped source's client and
 * leaves its other settings unchanged.
 */
package app.di5

import network.interceptor.SamplingInterceptor

class InterceptorClientDecorator(
        okHttpClientDecorator: OkHttpClientSource
) : BaseClientDecorator(okHttpClientDecorator) {
    override fun createClient() = delegate.createClient()
            .newBuilder()
            //add new interceptors here
            .addInterceptor(SamplingInterceptor())
            .build()
}
