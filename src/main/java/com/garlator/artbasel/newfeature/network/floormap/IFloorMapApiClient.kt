/*
 * Fetches the booth list of one show for the floor map, with the show id placed in the path.
 */
package com.garlator.artbasel.newfeature.network.floormap

import com.garlator.artbasel.feature.floormap.model.JsonFloorMapBooth
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface IFloorMapApiClient {

    @GET("/msvc/v1/shows/{id}/booths")
    suspend fun getFloorMapBooths(@Path("id") showId: Long): Response<List<JsonFloorMapBooth>>

}
