/*
 * Fetches one online show's details by id in the requested locale, with the id as a path segment
 * and the locale as a query parameter.
 */
package com.garlator.artbasel.newfeature.network.ovr

import com.garlator.artbasel.model.JOnlineShow
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface IOVRApiClient {
    // GET OVR ONLINE SHOW
    @GET("/msvc/v1/onlineshows/views/{onlineShowId}")
    suspend fun getOnlineShowDetails(
        @Path("onlineShowId") onlineShowId: String,
        @Query("locale") locale: String
    ): Response<JOnlineShow>
}
