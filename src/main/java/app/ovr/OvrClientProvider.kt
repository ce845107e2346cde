/*
 * Gives the OVR API factory the injected OkHttpClient from createHttpClient instead of building
 * its own.
 */
package app.ovr

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.ovr.IOVRApiClient
import okhttp3.OkHttpClient

class OvrClientProvider(
    private val okHttpClient: OkHttpClient
) : ApiServiceFactory<IOVRApiClient>(IOVRApiClient::class.java) {

    override fun createHttpClient(): OkHttpClient {
        return okHttpClient
    }
}
