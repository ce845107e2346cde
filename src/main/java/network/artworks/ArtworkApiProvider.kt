/*
 * Supplies the artworks API client from the shared service factory, reusing the OkHttpClient
 * passed in rather than building one.
 */
package network.artworks

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.ovr.artworklisting.IArtworksApiClient
import okhttp3.OkHttpClient

class ArtworkApiProvider(private val okHttpClient: OkHttpClient) :
        ApiServiceFactory<IArtworksApiClient>(IArtworksApiClient::class.java) {

    override fun createHttpClient(): OkHttpClient {
        return okHttpClient
    }
}
