/*
 * Fetches translation labels, either all of them or only those under one type and label given as
 * path segments, and both calls return a list of JOnlineShowLabels.
 */
package com.garlator.artbasel.newfeature.network.labels

import com.garlator.artbasel.feature.event.model.JOnlineShowLabels
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface ILabelsApiClient {

    @GET("/msvc/v1/translations/Label")
    suspend fun getAllLabels(): Response<ArrayList<JOnlineShowLabels>>

    @GET("/msvc/v1/translations/Label/{type}/{label}")
    suspend fun getLabels(
        @Path("type") type: String, @Path("label") label: String
    ): Response<ArrayList<JOnlineShowLabels>>

}
