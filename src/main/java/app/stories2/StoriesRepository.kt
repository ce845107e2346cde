/*
 * Loads one page of story articles for a resource and language. The call goes to either the cached
 * or the live data store call, each given the hashed user identifier.
 */
package app.stories2

import app.data.result.ApiResult
import app.di2.KoinResolver
import app.widgets.AuthHelper
import com.garlator.artbasel.feature.news.Article
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.newfeature.models.JSONResponseList

class StoriesRepository(
    private val dataStore: StoriesDataStore,
): StoriesDataSource {
    private val userLazy: Lazy<UserSession> = KoinResolver.lazyResolve(UserSession::class.java)
    override suspend fun loadStories(
        page: Int,
        pageSize: Int,
        resId: String,
        language: String,
        isCache: Boolean,
    ): ApiResult<JSONResponseList<Article>> {
        // Both endpoints receive the hashed user identifier.
        val hash = AuthHelper.hasher.hash(userManager.userIdentifier)
        // With isCache set, the same query is read from the cache alone.
        return if (isCache) {
            dataStore.loadCachedNews(page, pageSize, resId, language, hash)
        } else {
            dataStore.loadNews(page, pageSize, resId, language, hash)
        }
    }

    /**
     * This delegates to userLazy, so the session is resolved on the first loadStories call.
     */
    private val userManager: UserSession by userLazy
}
