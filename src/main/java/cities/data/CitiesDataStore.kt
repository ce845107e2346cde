/*
 * Wraps the cities API client, which is created once from the shared OkHttp client through
 * CitiesApiFactory. Each page search goes through safeApiCall, so callers receive an ApiResult.
 */
package cities.data

import android.content.Context
import app.data.result.safeApiCall
import com.garlator.artbasel.newfeature.network.cities.ICitiesApiClient
import network.cities.CitiesApiFactory
import okhttp3.OkHttpClient

class CitiesDataStore(
        private val context: Context,
        okHttpClient: OkHttpClient
) {

    private val citiesClient: ICitiesApiClient = CitiesApiFactory(okHttpClient).createService(context = context)

    suspend fun searchCities(page: Int, pageSize: Int, query: String) = safeApiCall {
        citiesClient.searchCities(page, pageSize, query)
    }

}
