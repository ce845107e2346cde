/*
 * Declares one Retrofit call that pages through MANUAL collections by offset and limit. Its token
 * goes in a paginateToken query parameter rather than pageToken, and Retrofit omits that parameter
 * when it is null.
 */
package com.garlator.artbasel.newfeature.network.collections

import com.garlator.artbasel.model.collections.CollectionResp
import com.garlator.artbasel.newfeature.models.JSONResponseList

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ICollectionsApiClient {
    @GET("/msvc/v1/collections/MANUAL/mine")
    suspend fun getManualCollectionList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("paginateToken") pageToken: String?,
        @Query("locale") locale: String
    ): Response<JSONResponseList<CollectionResp>>

}
