package network.cities

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.cities.ICitiesApiClient
import okhttp3.OkHttpClient

/**
 * Hands ApiServiceFactory the injected OkHttpClient instead of building a new one, so cities
 * services share its configuration.
 */
class CitiesApiFactory(private val okHttpClient: OkHttpClient) : ApiServiceFactory<ICitiesApiClient>(ICitiesApiClient::class.java) {
    override fun createHttpClient(): OkHttpClient {
        return okHttpClient
    }
}
