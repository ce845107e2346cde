package com.garlator.artbasel.newfeature.network.cities

import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.newfeature.models.JSONResponseList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The city search of the global guide (CitiesDataStore): the page of the cities whose name
 * matches the query, from an offset (CityListViewModel pages by offset).
 */
interface ICitiesApiClient {

    @GET("/msvc/v1/cities")
    suspend fun searchCities(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("search") query: String
    ): Response<JSONResponseList<JCity>>
}
