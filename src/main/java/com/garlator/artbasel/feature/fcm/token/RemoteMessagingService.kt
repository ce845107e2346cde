package com.garlator.artbasel.feature.fcm.token

import jg.b_2
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST

interface RemoteMessagingService {

    @Headers("Content-type: application/json")
    @POST("/msvc/v1/notifications/subscriptions")
    fun saveTokenInBackend(@Body deviceToken: DeviceToken): b_2

    /**
     * DELETE carries no body; unlike save, no device token is sent.
     */
    @DELETE("/msvc/v1/notifications/subscriptions")
    fun deleteTokenInBackend(): b_2
}
