/*
 * Declares Retrofit calls for mobile content pages, map settings and map points of interest.
 * Content pages come in pairs. The variant sending Cache-Control only-if-cached may be answered
 * only from the HTTP cache and gets a 504 response when nothing is cached. The plain variant
 * fetches from the network.
 */
package com.garlator.artbasel.newfeature.network.content

import com.garlator.artbasel.feature.content.modules.json.JsonContentPage
import com.garlator.artbasel.json.model.JsonMapSettings
import com.garlator.artbasel.model.java.EntityTypes
import com.garlator.artbasel.model.map.CombinedMapResponse

import java.util.ArrayList

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface IMobileContentApiClient {

    @GET("/api/mobilecontent/v1/{id}")
    @Headers("Cache-Control: only-if-cached")
    suspend fun getCachedContentPage(
        @Path("id") contentType: String,
        @Query("locale") locale: String
    ): Response<JsonContentPage>

    @GET("/api/mobilecontent/v1/{id}")
    suspend fun getContentPage(
        @Path("id") contentType: String,
        @Query("locale") locale: String
    ): Response<JsonContentPage>

    /**
     * This path has no leading slash, so it resolves against the base URL's path. The other calls
     * start with a slash and resolve from the host root.
     */
    @GET("api/mapsetting/v1")
    suspend fun getMapSettings() : Response<JsonMapSettings>

    @GET("/msvc/v1/pois/entities/types")
    suspend fun getMapEntities(
    ): Response<ArrayList<EntityTypes>>

    /**
     * The four bounds give the map area, and maxMapItems caps how many items come back.
     * entityTypes and locations are left out of the query when null.
     */
    @GET("/msvc/v1/pois/items/map")
    suspend fun getMapData(
        @Query("entityTypes") entityTypes: String?,
        @Query("locations") locations: String?,
        @Query("minLat") minLat: Double,
        @Query("minLng") minLng: Double,
        @Query("maxLat") maxLat: Double,
        @Query("maxLng") maxLng: Double,
        @Query("maxMapItems") limit: Int
    ): Response<CombinedMapResponse>

    @GET("/api/mobilecontent/v1/INV_DASHBOARD")
    @Headers("Cache-Control: only-if-cached")
    suspend fun getMultipleCachedContentPage(
        @Query("locale") locale: String
    ): Response<JsonContentPage>

    @GET("/api/mobilecontent/v1/INV_DASHBOARD")
    suspend fun getMultipleContentPage(
        @Query("locale") locale: String
    ): Response<JsonContentPage>
}
