/*
 * Gives ApiServiceFactory, set up for IStoriesApiClient, the OkHttpClient passed in whenever it
 * asks for one.
 */
package app.stories

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.stories.IStoriesApiClient
import okhttp3.OkHttpClient

class StoriesApiClientFactory(
    private val okHttpClient: OkHttpClient
) : ApiServiceFactory<IStoriesApiClient>(IStoriesApiClient::class.java) {

    override fun createHttpClient(): OkHttpClient = okHttpClient
}
