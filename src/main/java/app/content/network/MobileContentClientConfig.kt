/*
 * Builds IMobileContentApiClient services through ApiServiceFactory, handing it the injected
 * OkHttpClient so that client's configuration applies to every call.
 */
package app.content.network

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.content.IMobileContentApiClient
import okhttp3.OkHttpClient

class MobileContentClientConfig(private val okHttpClient: OkHttpClient) :
    ApiServiceFactory<IMobileContentApiClient>(
        IMobileContentApiClient::class.java) {
    override fun createHttpClient(): OkHttpClient = okHttpClient

}
