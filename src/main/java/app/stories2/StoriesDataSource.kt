package app.stories2

import app.data.result.ApiResult
import com.garlator.artbasel.feature.news.Article
import com.garlator.artbasel.newfeature.models.JSONResponseList

/** Where the stories list comes from; StoriesRepository reads it from the backend. */
interface StoriesDataSource {

    suspend fun loadStories(
        page: Int,
        pageSize: Int,
        resId: String,
        language: String,
        isCache: Boolean,
    ): ApiResult<JSONResponseList<Article>>

    /** The paging call of StoriesViewModel: a missing city or page token is sent empty. */
    suspend fun fetchStories(offset: Int, limit: Int, city: String?, pageToken: String?, isCache: Boolean) =
        loadStories(offset, limit, city ?: "", pageToken ?: "", isCache)
}
