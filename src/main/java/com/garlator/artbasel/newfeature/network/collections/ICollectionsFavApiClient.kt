/*
 * Declares one Retrofit call that pages through FAVORITES collections by offset and limit only. It
 * sends no locale or token and returns a JSONResponseList of CollectionResp.
 */
package com.garlator.artbasel.newfeature.network.collections

import com.garlator.artbasel.model.collections.CollectionResp
import com.garlator.artbasel.newfeature.models.JSONResponseList

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ICollectionsFavApiClient {
    @GET("/msvc/v1/collections/FAVORITES/mine")
    suspend fun getFavList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<JSONResponseList<CollectionResp>>

}
