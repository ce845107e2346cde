/*
 * An ApiServiceFactory for IRegistrationApiClient whose createHttpClient returns the OkHttpClient
 * given to the constructor, so every call yields that same instance.
 */
package app.registration

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.registration.IRegistrationApiClient
import okhttp3.OkHttpClient

class RegistrationApiService(private val okHttpClient: OkHttpClient) :
    ApiServiceFactory<IRegistrationApiClient>(IRegistrationApiClient::class.java) {

    override fun createHttpClient(): OkHttpClient = okHttpClient
}
