/*
 * Declares Retrofit calls that list the attachments for one entity and fetch attachment metadata.
 * Both suspend and wrap a java.util.ArrayList in a Response.
 */
package com.garlator.artbasel.newfeature.network.attachments

import com.garlator.artbasel.feature.event.model.JMetadata
import com.garlator.artbasel.model.java.JAttachments

import java.util.ArrayList

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface IAttachmentsApiClient {

    /**
     * Retrofit URL-encodes both path values.
     */
    @GET("/msvc/v1/attachments/items/{entityType}/{entityId}")
    suspend fun getAttachments(
        @Path("entityType") entityType: String,
        @Path("entityId") entityId: String,
    ): Response<ArrayList<JAttachments>>

    @GET("/msvc/v1/attachments/metadata")
    suspend fun getMetadata(): Response<ArrayList<JMetadata>>

}
