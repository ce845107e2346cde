/*
 * Declares Retrofit calls for login, the email-code, recovery and password reset exchanges, a
 * basic profile lookup by email and clearing a user's cached group info. Calls typed
 * Response<Void> report only through their status code. login and confirmResetPassword instead
 * return a JsonLogin body.
 */
package com.garlator.artbasel.newfeature.network.auth

import com.garlator.artbasel.feature.onboarding.data.model.ConfirmResetPasswordRequest
import com.garlator.artbasel.feature.onboarding.data.model.EmailCodesRequest
import com.garlator.artbasel.feature.onboarding.data.model.JsonLogin
import com.garlator.artbasel.feature.onboarding.data.model.JsonLoginRequest
import com.garlator.artbasel.feature.onboarding.data.model.NewPasswordRequest
import com.garlator.artbasel.feature.onboarding.data.model.ResetPasswordTokenRequest
import com.garlator.artbasel.feature.user.model.JsonProfile

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IAuthApiClient {
    @POST("/msvc/v1/login")
    suspend fun login(@Body request: JsonLoginRequest): Response<JsonLogin>

    /**
     * getCodeOnEmail, recoverAccount and resetPassword all post the same EmailCodesRequest type.
     * They differ only in endpoint path and version.
     */
    @POST("/msvc/v2/login/emailCodes")
    suspend fun getCodeOnEmail(@Body request: EmailCodesRequest): Response<Void>

    @POST("/msvc/v3/userprofiles/recover")
    suspend fun recoverAccount(@Body request: EmailCodesRequest): Response<Void>

    @POST("/msvc/v2/userprofiles/resetpassword")
    suspend fun resetPassword(@Body request: EmailCodesRequest): Response<Void>

    @POST("/msvc/v2/userprofiles/resetpassword/token")
    suspend fun verifyEmailToken(@Body request: ResetPasswordTokenRequest): Response<Void>

    @PUT("/msvc/v2/userprofiles/user/{id}/password")
    suspend fun savePassword(@Path("id") id: String, @Body newPasswordRequest: NewPasswordRequest): Response<Void>

    /**
     * The email is sent as the email query parameter, URL-encoded by Retrofit.
     */
    @GET("/msvc/v2/userprofiles/user/basic")
    suspend fun getBasicProfile(@Query("email") email: String): Response<JsonProfile>

    @POST("/msvc/v1/userprofiles/confirmresetpassword")
    suspend fun confirmResetPassword(@Body confirmResetPasswordRequest: ConfirmResetPasswordRequest): Response<JsonLogin>

    /**
     * Unlike the other DELETE calls in this document, this one returns a body, a list of strings.
     */
    @DELETE("/msvc/v1/usergroups/user/{userId}/cache")
    suspend fun deleteCachedUserGroupInfo(@Path("userId") userId: String): Response<List<String>>

}
