/*
 * Supplies the injected OkHttpClient to ApiServiceFactory, so ILabelsApiClient services are built
 * on that client instead of a freshly created one.
 */
package network.labels

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.labels.ILabelsApiClient
import okhttp3.OkHttpClient

class LabelsClientFactory(private val okHttpClient: OkHttpClient) :
    ApiServiceFactory<ILabelsApiClient>(ILabelsApiClient::class.java) {
    override fun createHttpClient(): OkHttpClient = okHttpClient
}
