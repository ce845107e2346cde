/*
 * Declares Retrofit calls that post tracking actions together with client details, and that fetch
 * an agent key.
 */
package com.garlator.artbasel.newfeature.network.ovr.content

import com.garlator.artbasel.model.AgentKey
import com.garlator.artbasel.model.ClientInfo

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ITrackingAPIClient {

    /**
     * Unlike the other clients, these paths have no leading slash, so Retrofit resolves them under
     * the base URL's path instead of from the host root.
     */
    @POST("msvc/v1/tracking/{action}/{id}")
    suspend fun trackOVRScreen(
        @Path("action") action: Int,
        @Path("id") id: String,
        @Body body: ClientInfo): Response<Void>

    @POST("msvc/v1/tracking/{action}/{id}")
    suspend fun trackEvent(
        @Path("action") action: Int,
        @Path("id") id: String,
        @Query("errorMessage") errorMessage: String,
        @Body body: ClientInfo): Response<Void>

    @GET("msvc/v1/tracking/agentKey")
    suspend fun getAgentKey(): Response<AgentKey>

}
