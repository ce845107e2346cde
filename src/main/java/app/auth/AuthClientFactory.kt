/*
 * Makes the IAuthApiClient service through ApiServiceFactory, using the OkHttpClient passed in by
 * the caller.
 */
package app.auth

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.auth.IAuthApiClient
import okhttp3.OkHttpClient

class AuthClientFactory(
    private val okHttpClient: OkHttpClient,
) : ApiServiceFactory<IAuthApiClient>(IAuthApiClient::class.java) {

    /**
     * Returns the same injected client on every call.
     */
    override fun createHttpClient(): OkHttpClient = okHttpClient
}
