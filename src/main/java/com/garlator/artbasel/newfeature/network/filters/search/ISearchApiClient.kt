/*
 * Declares Retrofit search calls for art categories, artists and galleries. The artist and gallery
 * calls are paged by offset and limit, and both wrap their results in JSONResponseList.
 */
package com.garlator.artbasel.newfeature.network.filters.search

import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.json.model.JsonArtist
import com.garlator.artbasel.newfeature.models.JSONResponseList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ISearchApiClient {

    /**
     * A null showId is left out of the query, while the boolean is always sent as true or false.
     */
    @GET("/msvc/v1/artcategories/categories")
    suspend fun getCategorySearchResults(
        @Query("relevantToOnlineShowId") showId: String?,
        @Query("relevantToLandeTo") relevantToLandeTo: Boolean,
        @Query("sortBy") fields: String
    ): Response<ArrayList<JSearch>>

    /**
     * sortBy=name is fixed in the URL, and the map adds further parameters, whose values Retrofit
     * encodes. A null searchTerm is dropped.
     */
    @GET("/msvc/v1/artcatalog/artist/itemDetails?sortBy=name")
    suspend fun getArtistSearchResults(
        @QueryMap otherParams: HashMap<String, String>,
        @Query("searchTerm") searchQuery: String?,
        @Query("fields") fields: String,
        @Query("offset") offset: Int,
        @Query("limit") pageSize: Int
    ): Response<JSONResponseList<JsonArtist>>

    @GET("/msvc/v1/accounts/items?orderBy=name")
    suspend fun getGallerySearchResults(
        @Query("onlineShow") onlineShow: String?,
        @Query("text") searchQuery: String?,
        @Query("fields") fields: String,
        @Query("onlyCollaboratedAccounts") onlyCollaboratedAccounts: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") pageSize: Int
    ): Response<JSONResponseList<JSearch>>

}
