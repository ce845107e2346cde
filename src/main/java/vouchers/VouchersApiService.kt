/*
 * Hands the vouchers client factory the OkHttpClient given at construction, so the built service
 * uses that client's configuration.
 */
package vouchers

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.vouchers.IVouchersApiClient
import okhttp3.OkHttpClient

class VouchersApiService(private val okHttpClient: OkHttpClient) : ApiServiceFactory<IVouchersApiClient>(
    IVouchersApiClient::class.java) {

    override fun createHttpClient(): OkHttpClient {
        return okHttpClient
    }
}
