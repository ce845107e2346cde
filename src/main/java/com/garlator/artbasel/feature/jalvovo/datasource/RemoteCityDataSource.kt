/*
 * Retrofit endpoints for loading city lists and the single closest city from the cities service,
 * each returning an RxJava Single. Some endpoints come in pairs with the same path and parameters.
 * One of each pair adds a Cache-Control only-if-cached header, so OkHttp answers from its HTTP
 * cache without a network call and fails with a 504 response when nothing is cached. The other
 * goes to the network.
 */
package com.garlator.artbasel.feature.jalvovo.datasource

import com.garlator.artbasel.feature.jalvovo.data.model.JsonCity
import com.garlator.artbasel.json.model.JsonResponseList
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface RemoteCityDataSource {

    /**
     * Retrofit leaves out any query parameter whose value is null, so a null order or direction
     * sends no sort fields.
     */
    @GET("/msvc/v1/cities")
    @Headers(value = ["Cache-Control: only-if-cached"])
    fun getCacheFeaturedCity(
        @Query("featured") isFeatured: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: String?,
        @Query("direction") direction: String?
    ): Single<JsonResponseList<JsonCity>>

    @GET("/msvc/v1/cities")
    fun getFeaturedCity(
        @Query("featured") isFeatured: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: String?,
        @Query("direction") direction: String?
    ): Single<JsonResponseList<JsonCity>>

    /**
     * Offset, order and direction are fixed in the path. Retrofit sends each nearPoints entry as
     * its own repeated nearPoints parameter.
     */
    @GET("/msvc/v1/cities?offset=0&order=relevance&direction=DESC")
    fun getCities(
        @Query("limit") limit: Int,
        @Query("nearPoints") nearPoints: List<String>?
    ): Single<JsonResponseList<JsonCity>>

    /**
     * Returns one city built from the coordinates. A null latitude or longitude drops that
     * parameter from the request.
     */
    @GET("/msvc/v1/cities/closest")
    @Headers(value = ["Cache-Control: only-if-cached"])
    fun getCachedCitiesNearMe(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Single<JsonCity>

    @GET("/msvc/v1/cities/closest")
    fun getCitiesNearMe(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Single<JsonCity>
}
