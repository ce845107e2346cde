/*
 * Declares the Retrofit endpoints for account and OAuth2 token operations. Each call returns an
 * RxJava Single or Completable that sends its HTTP request when subscribed. Sign-in and
 * registration calls yield an AccessToken, and the profile call yields a SecurityUser. Under
 * FormUrlEncoded, Field arguments travel as form body pairs, while Query and QueryMap arguments
 * are appended to the URL.
 */
package com.garlator.artbasel.security.tools

import com.garlator.artbasel.security.model.AccessToken
import com.garlator.artbasel.security.model.SecurityUser
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SecurityService {

    /**
     * Shares its path with createUserWithVerification, but here the response body is parsed into
     * an AccessToken; every queryList entry becomes a URL query parameter.
     */
    @FormUrlEncoded
    @POST("api/oauth2/v1/user")
    fun createUser(
        @Field("username") username: String,
        @Field("password") password: String,
        @QueryMap queryList: Map<String, String>
    ): Single<AccessToken>

    /**
     * Posts the same form as createUser but ignores any response body, so subscribers only see
     * completion or an error.
     */
    @FormUrlEncoded
    @POST("api/oauth2/v1/user")
    fun createUserWithVerification(
        @Field("username") username: String,
        @Field("password") password: String,
        @QueryMap queryList: Map<String, String>
    ): Completable

    /**
     * Exchanges a code at its own token path: the code goes in the form body and grant_type goes
     * in the URL.
     */
    @FormUrlEncoded
    @POST("api/oauth2/token/code")
    fun signInUserWithCode(
        @Field("code") code: String,
        @Query("grant_type") grantTypeCode: String
    ): Single<AccessToken>

    /**
     * Sends the credentials as form fields and grant_type in the URL.
     */
    @FormUrlEncoded
    @POST("api/oauth2/token")
    fun signInUser(
        @Field("username") username: String,
        @Field("password") password: String,
        @Query("grant_type") grantTypePassword: String
    ): Single<AccessToken>

    @GET("api/oauth2/v1/user/me")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun getUser(): Single<SecurityUser>

    @GET("api/oauth2/v1/user/logout")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun logout(
    ): Completable

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/oauth2/v1/user/resetpassword")
    fun sendEmail(
        @Query("username") username: String,
        @Query("appType") appType: Int,
        @Body body: String

    ): Completable

    /**
     * Uses the same token path as signInUser, but sends every value, including the provider's
     * token, as a URL query parameter; the body argument is sent as the request body.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/oauth2/token")
    fun loginWithProvider(
        @Query("grant_type") grantTypeToken: String,
        @Query("access_token") providerToken:String,
        @Query("providerId") providerId:String,
        @Query("providerUserId") providerUserId:String,
        @Query("expires_in") expiresIn:Long,
        @Body body: String
    ): Single<AccessToken>

    /**
     * The response body is returned as a plain String rather than a model.
     */
    @FormUrlEncoded
    @POST("api/oauth2/v1/user/password")
    fun updatePassword(
        @Field("oldPassword") oldPassword: String,
        @Field("newPassword") newPassword: String
    ): Single<String>

    @GET("api/oauth2/v1/user/activateconfirm")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun validateAccountToken(
        @Query("activateAccountToken") activateAccountToken: String
    ): Completable

    @GET("api/oauth2/v1/user/resetpasswordconfirm")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun validateResetPassword(
        @Query("resetPasswordToken") resetToken: String
    ): Completable

    @FormUrlEncoded
    @POST("api/oauth2/v1/user/resetpasswordconfirm")
    fun resetPasswordConfirm(
        @Query("resetPasswordToken") resetToken: String,
        @Field("newPassword") newPassword: String
    ): Completable
}
