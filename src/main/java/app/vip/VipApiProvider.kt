/*
 * Supplies IVipApiClient services through the factory base, which is handed the injected
 * OkHttpClient as its HTTP client.
 */
package app.vip

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.vip.IVipApiClient
import okhttp3.OkHttpClient

class VipApiProvider(
    private val okHttpClient: OkHttpClient,
) : ApiServiceFactory<IVipApiClient>(IVipApiClient::class.java) {
    override fun createHttpClient(): OkHttpClient {
        return okHttpClient
    }
}
