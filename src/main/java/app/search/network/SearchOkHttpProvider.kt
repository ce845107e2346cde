/*
 * Supplies a caller-given OkHttpClient to ApiServiceFactory for ISearchApiClient.
 * SearchRemoteDataSource builds its service through createService.
 */
package app.search.network

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.filters.search.ISearchApiClient
import okhttp3.OkHttpClient

class SearchOkHttpProvider(private val okHttpClient: OkHttpClient)
    : ApiServiceFactory<ISearchApiClient>(ISearchApiClient::class.java) {
    override fun createHttpClient() = okHttpClient
}
