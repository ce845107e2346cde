/*
 * Retrofit endpoints that save this device's push token to the backend as a JSON DeviceToken body
 * and delete the subscription again, each returning an RxJava Completable.
 */
package com.garlator.artbasel.feature.fcm.token

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST

interface RemoteMessagingService {

    @Headers("Content-type: application/json")
    @POST("/msvc/v1/notifications/subscriptions")
    fun saveTokenInBackend(@Body deviceToken: DeviceToken): Completable

    /**
     * Sends no body or token.
     */
    @DELETE("/msvc/v1/notifications/subscriptions")
    fun deleteTokenInBackend(): Completable
}
