/*
 * Binds the collection API interface ICollectionApiClient to an OkHttpClient that the caller
 * supplies.
 */
package collections.network

import com.garlator.artbasel.newfeature.network.collections.ICollectionApiClient
import app.network.ApiServiceFactory
import okhttp3.OkHttpClient

class CollectionHttpClient(
        private val okHttpClient: OkHttpClient
) : ApiServiceFactory<ICollectionApiClient>(ICollectionApiClient::class.java) {

    override fun createHttpClient() = okHttpClient
}
