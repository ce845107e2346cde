/*
 * Declares Retrofit suspend calls for the artwork catalogue: listings by type, one artwork,
 * filters, sectors, mediums and year intervals. HTTP errors come back as a non-successful Response
 * rather than an exception, so callers must check the Response before they read its body.
 */
package com.garlator.artbasel.newfeature.network.ovr.artworklisting

import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.json.model.JsonArtwork
import com.garlator.artbasel.json.model.JsonResponseFilters
import com.garlator.artbasel.model.java.JOVRSectors
import com.garlator.artbasel.newfeature.models.JSONResponseList

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IArtworksApiClient {

    /**
     * The filter entries are marked as already encoded, so Retrofit sends keys and values as they
     * are and callers must URL-encode them first; a raw '&' inside a value would split it into an
     * extra parameter.
     */
    @GET("/msvc/v1/artcatalog/artwork/{type}")
    suspend fun getArtworksList(
        @Path("type") type: String,
        @QueryMap(encoded = true) filters: HashMap<String, String>,
        @Query("locale") locale: String
    ): Response<JSONResponseList<JsonArtwork>>

    /**
     * Same request as getArtworksList, but Cache-Control only-if-cached asks the HTTP cache for a
     * stored reply only; under the HTTP standard, if nothing is stored the answer is 504 and no
     * network call is made.
     */
    @GET("/msvc/v1/artcatalog/artwork/{type}")
    @Headers("Cache-Control: only-if-cached")
    suspend fun getArtworksListCached(
        @Path("type") type: String,
        @QueryMap(encoded = true) filters: HashMap<String, String>,
        @Query("locale") locale: String
    ): Response<JSONResponseList<JsonArtwork>>

    @GET("/msvc/v1/artcatalog/artwork/item/{id}")
    suspend fun getArtworkDetail(
        @Path("id") id: String,
        @Query("locale") locale: String): Response<JsonArtwork>

    @GET("/msvc/v1/artcatalog/artwork/filters?")
    suspend fun getArtworkFilters(
        @QueryMap(encoded = true) filters: HashMap<String, String>,
        @Query("locale") locale: String): Response<JsonResponseFilters>

    /**
     * The sector ordering is fixed in the path, and the Boolean is sent as the text true or false.
     */
    @GET("/msvc/v1/artcategories/sectornames/names?orderBy=sectorName ASC")
    suspend fun getOVRSectors(
        @Query("relevantToOnlineShowId") showIds: String,
        @Query("relevantToLandeTo") relevantToLandeTo: Boolean): Response<ArrayList<JOVRSectors>>

    @GET("/msvc/v1/artcatalog/artwork/filters")
    suspend fun getArtworkSectors(
        @Query("showIds") showIds: String): Response<JsonResponseFilters>

    @GET("/msvc/v1/artcatalog/artwork/mediums")
    suspend fun getArtworkMediums(): Response<ArrayList<JSearch>>

    @GET("/msvc/v1/artcatalog/artwork/yearIntervals")
    suspend fun getYearIntervals(): Response<ArrayList<JsonArtwork>>

}
