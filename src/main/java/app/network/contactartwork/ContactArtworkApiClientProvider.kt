/*
 * Builds the contact artwork API service through ApiServiceFactory, using the OkHttpClient passed
 * in rather than creating one.
 */
package app.network.contactartwork

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.ovr.contactartwork.IContactArtworkApiClient
import okhttp3.OkHttpClient

class ContactArtworkApiClientProvider(
    private val okHttpClient: OkHttpClient
) : ApiServiceFactory<IContactArtworkApiClient>(IContactArtworkApiClient::class.java) {
    override fun createHttpClient(): OkHttpClient {
        return okHttpClient
    }
}
