/*
 * Retrofit service interface with two suspend GET calls, one for broadcast status and one for a
 * visitor SSO URL, each returning the raw Response so callers must check success themselves.
 */
package com.garlator.artbasel.newfeature.network.broadcaster

import com.garlator.artbasel.newfeature.models.BroadcastersResponse
import com.garlator.artbasel.newfeature.models.VisitorResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface IOVRBroadcasterApiClient {

    @GET("msvc/v1/broadcast/status")
    suspend fun getBroadcasters(): Response<BroadcastersResponse>

    /**
     * The accountIds string is sent unchanged as the single accountId query parameter.
     */
    @GET("msvc/v1/broadcast/sso/url/visitor")
    suspend fun getVisitorURL(
        @Query("accountId") accountIds: String,
    ): Response<VisitorResponse>
}
