/*
 * Declares the Retrofit calls for the signed-in user's own account: profile read, update and
 * delete, logout, locales, push token registration and session refresh. Each method suspends and
 * returns a Response. An HTTP error status therefore arrives as a Response that is not successful
 * rather than as an exception, so callers check isSuccessful before reading the body.
 */
package com.garlator.artbasel.newfeature.network.account

import com.garlator.artbasel.feature.fcm.token.DeviceToken
import com.garlator.artbasel.feature.onboarding.data.model.JsonLogin
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.feature.user.model.Locales
import com.garlator.artbasel.feature.user.model.UpdateProfileRequest

import app.account2.CommonResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface ICloudAccountApiClient {

    @PUT("/msvc/v2/userprofiles/user/me")
    suspend fun updateProfile(@Body updateProfileRequest: UpdateProfileRequest): Response<JsonProfile>

    /**
     * Void responses carry no body, so callers can act only on the status code.
     */
    @DELETE("/msvc/v1/userprofiles/me")
    suspend fun deleteProfile(): Response<Void>

    @DELETE("/msvc/v1/login")
    suspend fun logout(): Response<Void>

    @GET("/msvc/v1/pages/locales")
    suspend fun getLocales(): Response<List<Locales>>

    @GET("/msvc/v1/userprofiles/me")
    suspend fun getProfile(): Response<JsonProfile>

    @Headers("Content-type: application/json")
    @POST("/msvc/v1/notifications/subscriptions")
    suspend fun saveTokenInBackend(@Body deviceToken: DeviceToken): Response<CommonResponse>

    @DELETE("/msvc/v1/notifications/subscriptions")
    suspend fun deleteTokenInBackend(): Response<CommonResponse>

    /**
     * The refresh credential is passed on each call in the X-REFRESH-AUTHORIZATION header. The
     * Boolean alone is serialized as the request body.
     */
    @POST("/msvc/v1/login/refreshSession")
    suspend fun refreshExpiredToken(
        @Body regenerateCsrfToken: Boolean,
        @Header("X-REFRESH-AUTHORIZATION") header: String
    ): Response<JsonLogin>

}
