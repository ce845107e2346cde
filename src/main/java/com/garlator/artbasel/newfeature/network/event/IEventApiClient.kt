/*
 * Declares the Retrofit calls for event listings, archived listings, their filter groups, map pins
 * and single-event details. Each call suspends and returns a Response, and the caller must check
 * it for success, because HTTP error codes come back inside the Response. Listing and filter calls
 * take a parameter map built by the caller, plus a locale. The map call takes each filter as its
 * own query parameter. Paths begin with a slash, so Retrofit resolves them from the host root of
 * the base URL.
 */
package com.garlator.artbasel.newfeature.network.event

import com.garlator.artbasel.feature.event.model.JsonEvent
import com.garlator.artbasel.json.model.JsonFilterGroup
import com.garlator.artbasel.model.map.EventMapResponse
import com.garlator.artbasel.newfeature.models.JSONEventResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface IEventApiClient {

    /**
     * Map values go into the URL as given, without further encoding, so callers must encode them
     * beforehand.
     */
    @GET("/msvc/v1/eventviews/upcoming?")
    suspend fun getEventsList(
        @QueryMap(encoded = true) queryMap: HashMap<String, String>,
        @Query("locale") locale: String
    ): Response<JSONEventResponse>

    /**
     * The only-if-cached directive keeps this call off the network, and with no stored copy it
     * fails (OkHttp answers 504). Unlike getEventsList, Retrofit encodes the map values here.
     */
    @Headers("Cache-Control: only-if-cached")
    @GET("/msvc/v1/eventviews/upcoming?")
    suspend fun getEventsListCached(
        @QueryMap queryMap: HashMap<String, String>,
        @Query("locale") locale: String
    ): Response<JSONEventResponse>

    @GET("/msvc/v1/eventviews/archived?")
    suspend fun getArchivedLandeToList(
        @QueryMap(encoded = true) queryMap: HashMap<String, String>,
        @Query("locale") locale: String
    ): Response<JSONEventResponse>

    @Headers("Cache-Control: only-if-cached")
    @GET("/msvc/v1/eventviews/archived?")
    suspend fun getArchivedLandeToListCached(
        @QueryMap queryMap: HashMap<String, String>,
        @Query("locale") locale: String
    ): Response<JSONEventResponse>

    /**
     * online, includeFilters and truncateGroups are fixed in the URL. The four bounds are always
     * sent, and each nullable filter is left out of the query when null.
     */
    @GET("/msvc/v1/eventviews/upcoming/map?online=false&includeFilters=false&truncateGroups=true")
    suspend fun getEventsForMapWithFilters(
        @Query("favorite") favorite: Boolean?,
        @Query("exhibition") exhibition: Boolean?,
        @Query("minLat") minLat: Double,
        @Query("minLng") minLng: Double,
        @Query("maxLat") maxLat: Double,
        @Query("maxLng") maxLng: Double,
        @Query("eventTypes") eventType: String?,
        @Query("maxMapItems") limit: Int?,
        @Query("date") date: String?,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("access") accessLevel: String?,
        @Query("attending") isAttending: Boolean?,
        @Query("cityId") cityId: String?,
        @Query("virtual") isVirtualEvent: Boolean?,
        @Query("locale") locale: String
    ): Response<EventMapResponse>

    @GET("/msvc/v1/eventviews/upcoming/filters?")
    suspend fun getEventsFilters(
        @QueryMap(encoded = true) queryMap: HashMap<String, String>,
        @Query("locale") locale: String
    ): Response<ArrayList<JsonFilterGroup>>

    @GET("/msvc/v1/eventviews/archived/filters?")
    suspend fun getArchivedLandeToFilters(
        @QueryMap(encoded = true) queryMap: HashMap<String, String>,
        @Query("locale") locale: String
    ): Response<ArrayList<JsonFilterGroup>>

    /**
     * Both path values are needed at call time, because Retrofit rejects a null path parameter
     * before sending.
     */
    @GET("/msvc/v1/eventviews/detail/{id}/{openTime}")
    suspend fun getEventByIdAndOpenTime(
        @Path("id") id: String?,
        @Path("openTime") openTime: Long?,
        @Query("locale") locale: String
    ): Response<JsonEvent>

    @GET("/msvc/v1/eventviews/detail/{id}")
    suspend fun getEventById(
        @Path("id") id: String?,
        @Query("locale") locale: String
    ): Response<JsonEvent>

}
