/*
 * Binds the cloud account API interface to the factory base, and hands that base the injected
 * OkHttpClient through createHttpClient.
 */
package account.network

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.account.ICloudAccountApiClient
import okhttp3.OkHttpClient

class CloudAccountApiProvider(
    private val httpClient: OkHttpClient
) : ApiServiceFactory<ICloudAccountApiClient>(ICloudAccountApiClient::class.java) {

    override fun createHttpClient(): OkHttpClient = httpClient
}
