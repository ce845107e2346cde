/*
 * Hands the given OkHttpClient to ApiServiceFactory so that IGalleryApiClient services are built
 * on it.
 */
package app.network.client

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.gallery.IGalleryApiClient
import okhttp3.OkHttpClient

class OkHttpClientProvider(private val okHttpClient: OkHttpClient)
    : ApiServiceFactory<IGalleryApiClient>(IGalleryApiClient::class.java) {

    override fun createHttpClient() = okHttpClient
}
