/*
 * Adds and removes a favorite with POST and DELETE on the same entity-type/entity-id path, and
 * lists the user's own favorites. The add and remove calls return no body, so the caller reads
 * success from the Response status alone.
 */
package com.garlator.artbasel.newfeature.network.favorite

import com.garlator.artbasel.model.response.FavoriteResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface IFavoriteApiClient {

    @POST("/msvc/v1/favorites/{entityType}/{entityId}")
    suspend fun markFavoriteAPI(
        @Path("entityType") entityType: String,
        @Path("entityId") entityId: String
    ): Response<Void>

    @DELETE("/msvc/v1/favorites/{entityType}/{entityId}")
    suspend fun markUnFavoriteAPI(
        @Path("entityType") entityType: String,
        @Path("entityId") entityId: String
    ): Response<Void>

    @GET("/msvc/v1/favorites/mine")
    suspend fun getMyFavorites(): Response<List<FavoriteResponse>>

}
