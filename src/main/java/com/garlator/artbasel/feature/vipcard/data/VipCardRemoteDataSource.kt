/*
 * Retrofit declaration of two POST calls to the VIP-card service; each returns an RxJava
 * Completable that signals only completion or error, and every argument is sent as a query or path
 * value with no request body.
 */
package com.garlator.artbasel.feature.vipcard.data

import io.reactivex.Completable
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VipCardRemoteDataSource {

    @POST("/msvc/v1/uservipcard/device")
    fun confirmDevice(
        @Query("deviceToken") deviceToken: String,
        @Query("deviceType") deviceType: String,
        @Query("deviceName") deviceName: String,
        @Query("locale") locale: String
    ): Completable

    @POST("/msvc/v1/uservipcard/{id}/open")
    fun sendCardOpened(
        @Path("id") cardId: String,
        @Query("locale") locale: String
    ): Completable

}
