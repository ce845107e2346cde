/*
 * Declares Retrofit POST calls that send contact forms and newsletter subscriptions as converted
 * JSON bodies, plus one read of the user's latest invitations.
 */
package com.garlator.artbasel.newfeature.network.ovr.contactartwork

import com.garlator.artbasel.model.java.JContactSubmit
import com.garlator.artbasel.model.java.JInvitation
import com.garlator.artbasel.model.java.JSubscribeNewsLetter

import java.util.ArrayList

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IContactArtworkApiClient {

    /**
     * A Response<Void> carries only the status and headers and its body is always null, so success
     * can be judged only by the status code.
     */
    @POST("/msvc/v1/contactform/artwork")
    suspend fun submitArtworkContactRequest(@Body request: JContactSubmit): Response<Void>

    @POST("/msvc/v1/contactform/account")
    suspend fun submitGalleryContactRequest(@Body request: JContactSubmit): Response<Void>

    @POST("/msvc/v1/contactform/subscription")
    suspend fun subscribeToAccountNewsletter(@Body request: JSubscribeNewsLetter): Response<Void>

    @GET("/msvc/v1/invitation/mine/latest?mainEvent=true")
    suspend fun getInvitationOnArtworksDetails(@Query("limit") limit: Int): Response<ArrayList<JInvitation>>

}
