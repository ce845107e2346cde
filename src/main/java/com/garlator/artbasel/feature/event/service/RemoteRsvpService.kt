/*
 * Retrofit interface for one RSVP addressed by rsvpId: POST confirms it with the guest in the
 * body, DELETE cancels it and GET reads it, each emitting the resulting JsonRsvp once as a Single.
 */
package com.garlator.artbasel.feature.event.service

import com.garlator.artbasel.feature.event.model.JsonRsvp
import com.garlator.artbasel.feature.event.model.RsvpGuest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RemoteRsvpService {

    @POST("/msvc/v1/eventviews/rsvp/{rsvpId}")
    fun confirmRsvp(@Path("rsvpId") id: Long?, @Body rsvpGuest: RsvpGuest): Single<JsonRsvp>

    @DELETE("/msvc/v1/eventviews/rsvp/{rsvpId}")
    fun cancelRsvp(@Path("rsvpId") id: Long?): Single<JsonRsvp>

    @GET("/msvc/v1/eventviews/rsvp/{rsvpId}")
    fun getRsvpDetail(@Path("rsvpId") id: Long?): Single<JsonRsvp>
}
