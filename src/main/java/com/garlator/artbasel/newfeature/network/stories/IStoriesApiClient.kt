/*
 * Declares two Retrofit calls for news articles that hit the same search URL with the same paging,
 * city and locale parameters; the fixed type, order and tag values are always sent.
 */
package com.garlator.artbasel.newfeature.network.stories

import com.garlator.artbasel.feature.news.Article
import com.garlator.artbasel.newfeature.models.JSONResponseList

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface IStoriesApiClient {

    @GET("/msvc/v1/newsviews/search?type=NEWS_ARTICLE&orderBy=ORDER_BY_PUBLISHDATE&tag=app")
    suspend fun getNews(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("cityIds") cityId: String,
        @Query("paginateToken") pageToken: String,
        @Query("locale") locale: String): Response<JSONResponseList<Article>>

    /**
     * Differs only by Cache-Control only-if-cached, which limits the call to a stored reply for
     * that exact URL, so changing any parameter misses the cache.
     */
    @GET("/msvc/v1/newsviews/search?type=NEWS_ARTICLE&orderBy=ORDER_BY_PUBLISHDATE&tag=app")
    @Headers("Cache-Control: only-if-cached")
    suspend fun getCachedNews(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("cityIds") cityId: String,
        @Query("paginateToken") pageToken: String,
        @Query("locale") locale: String): Response<JSONResponseList<Article>>

}
