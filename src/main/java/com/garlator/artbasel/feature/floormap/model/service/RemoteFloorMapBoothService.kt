/*
 * Retrofit interface for a show's booth list, where both calls hit the same endpoint with the show
 * id in the path.
 */
package com.garlator.artbasel.feature.floormap.model.service

import com.garlator.artbasel.feature.floormap.model.JsonFloorMapBooth
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface RemoteFloorMapBoothService {

    @GET("/msvc/v1/shows/{id}/booths")
    fun getFloorMapBooths(
        @Path("id") showId: Long
    ): Observable<List<JsonFloorMapBooth>>

    /**
     * The only-if-cached directive asks the HTTP cache to answer from a stored response without
     * contacting the network.
     */
    @Headers("Cache-Control: only-if-cached")
    @GET("/msvc/v1/shows/{id}/booths")
    fun getFloorMapBoothsCached(
        @Path("id") showId: Long
    ): Observable<List<JsonFloorMapBooth>>
}
