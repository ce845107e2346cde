package app.stories2

import android.content.Context
import app.data.result.safeApiCall
import app.stories.StoriesApiClientFactory
import com.garlator.artbasel.newfeature.network.stories.IStoriesApiClient
import okhttp3.OkHttpClient

class StoriesDataStore(
    private val context: Context,
    okHttpClient: OkHttpClient,
) {
    /**
     * The service is built once per data store.
     */
    private val apiClient: IStoriesApiClient =
        StoriesApiClientFactory(okHttpClient).createService(context)

    /**
     * The cached endpoint takes the same queries as loadNews, so it reads back loadNews' stored answer.
     */
    suspend fun loadCachedNews(page: Int, pageSize: Int, resId: String, language: String, urlHash: String) =
        safeApiCall { apiClient.getCachedNews(page, pageSize, resId, language, urlHash) }

    suspend fun loadNews(
        page: Int,
        pageSize: Int,
        resId: String,
        language: String,
        urlHash: String,
    ) =
        safeApiCall { apiClient.getNews(page, pageSize, resId, language, urlHash) }
}
