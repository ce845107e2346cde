/*
 * Declares Retrofit calls that create, update, delete and search place recommendations, load map
 * items inside a bounding box, list cities and recommenders, and fetch booking details. List
 * results arrive wrapped in JSONResponseList, while writes return either EmptyResponse or Void,
 * and a Void response always has a null body.
 */
package com.garlator.artbasel.newfeature.network.recommendation

import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity
import com.garlator.artbasel.feature.jalvovo.data.model.JsonMyRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JsonOthersRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommendationBookNow
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommendationRequest
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommendationsMapResponse
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommender
import com.garlator.artbasel.model.java.EmptyResponse
import com.garlator.artbasel.newfeature.models.JSONResponseList

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IRecommendationsApiClient {

    @POST("/msvc/v1/recommendations")
    suspend fun submitRecommendation(@Body body: JsonRecommendationRequest): Response<EmptyResponse>

    @PUT("/msvc/v1/recommendations/{id}")
    suspend fun updateRecommendation(
        @Path("id") id: String,
        @Body body: JsonRecommendationRequest): Response<EmptyResponse>

    @DELETE("/msvc/v1/recommendations/{id}")
    suspend fun deleteRecommendation(
        @Path("id") id: String): Response<Void>

    /**
     * Unlike the artwork client, this QueryMap is not marked encoded, so Retrofit URL-encodes each
     * key and value and callers pass raw text; for example, a space goes out as %20.
     */
    @GET("/msvc/v1/recommendationviews/places?")
    suspend fun getRecommendations(
        @QueryMap filters: HashMap<String, String>): Response<JSONResponseList<JsonOthersRecommendation>>

    /**
     * The four Doubles bound the visible map area and are sent as their toString text, so 47.5
     * goes out as minLat=47.5; truncateGroups=true is always sent along with them.
     */
    @GET("/msvc/v1/recommendationviews/places/map?truncateGroups=true")
    suspend fun getMapRecommendations(
        @Query("city") city: String,
        @Query("userId") userId: String,
        @Query("minLat") minLatitude: Double,
        @Query("minLng") minLongitude: Double,
        @Query("maxLat") maxLatitude: Double,
        @Query("maxLng") maxLongitude: Double,
        @Query("maxMapItems") maxMapItems: Int): Response<JsonRecommendationsMapResponse>

    /**
     * excludedCityId is a Long sent as its decimal text, and offset and limit page through the
     * city list.
     */
    @GET("/msvc/v1/recommendationviews/cities")
    suspend fun getRecommendedCities(
        @Query("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("excludedCityId") excludedCityId: Long): Response<JSONResponseList<JsonCity>>

    @GET("/msvc/v1/recommendationviews/recommenders?")
    suspend fun getRecommendersOrRecommendedBy(
        @QueryMap filters: HashMap<String, String>): Response<JSONResponseList<JsonRecommender>>

    @GET("/msvc/v1/recommendations/search?")
    suspend fun getMyRecommendations(
        @QueryMap filters: HashMap<String, String>): Response<JSONResponseList<JsonMyRecommendation>>

    @GET("/msvc/v1/placebookings/placeInfo")
    suspend fun getRecommendationDetailBookNow(
        @Query("placeId") placeId: String,
        @Query("placeType") placeType: String
    ): Response<JsonRecommendationBookNow>

    /**
     * Uses the same search endpoint as getMyRecommendations, with offset and limit pinned in the
     * path so that at most one match is requested; that one item is enough for the caller to tell
     * whether any match exists.
     */
    @GET("/msvc/v1/recommendations/search?offset=0&limit=1")
    suspend fun checkIfPlaceAlreadyRecommended(
        @Query("userId") userId: String,
        @Query("placeId") placeId: String
    ): Response<JSONResponseList<JsonMyRecommendation>>

}
