/*
 * Supplies ApiServiceFactory with an injected OkHttpClient for the ITrackingAPIClient service, so
 * createHttpClient returns that same client on every call.
 */
package app.tracking

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.ovr.content.ITrackingAPIClient
import okhttp3.OkHttpClient

class TrackingApiHolder(private val okHttpClient: OkHttpClient) : ApiServiceFactory<ITrackingAPIClient>(ITrackingAPIClient::class.java) {

    override fun createHttpClient(): OkHttpClient {
        return okHttpClient
    }
}
