/*
 * Declares Retrofit calls for favorites: one lists the caller's FavoriteResponse items, and two
 * add or remove a favorite whose type and id fill the path; the leading slash resolves each path
 * from the host root.
 */
package com.garlator.artbasel.services

import com.garlator.artbasel.model.response.FavoriteResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RemoteFavoriteService {

    @GET("/msvc/v1/favorites/mine")
    fun getMyFavorites(): Single<List<FavoriteResponse>>

    @POST("/msvc/v1/favorites/{entityType}/{entityId}")
    fun favorite(
        @Path("entityType") entityType: String,
        @Path("entityId") entityId: String
    ): Completable

    @DELETE("/msvc/v1/favorites/{entityType}/{entityId}")
    fun unfavorite(
        @Path("entityType") entityType: String,
        @Path("entityId") entityId: String
    ):Completable
}
