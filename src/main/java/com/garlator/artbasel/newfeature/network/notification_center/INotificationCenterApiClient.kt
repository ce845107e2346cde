/*
 * Declares Retrofit calls for the user's notification centre: a paged list, marking notifications
 * as read, an overall status and deleting notifications.
 */
package com.garlator.artbasel.newfeature.network.notification_center

import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.garlator.artbasel.newfeature.models.JsonNotificationListResponse
import com.garlator.artbasel.newfeature.models.JsonNotificationMarkReadResponse
import com.garlator.artbasel.newfeature.models.JsonNotificationStatusResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface INotificationCenterApiClient {

    /**
     * Each null argument is left out of the query.
     */
    @GET("/msvc/v1/notifications/mine")
    suspend fun getMyNotifications(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("locale") locale: String?
    ): Response<JSONResponseList<JsonNotificationListResponse>>

    /**
     * The configured converter serializes the request body, and the response is parsed back into
     * the same type.
     */
    @POST("/msvc/v1/notifications/markread")
    suspend fun markNotificationRead(
        @Body notificationMarkRead: JsonNotificationMarkReadResponse
    ): Response<JsonNotificationMarkReadResponse>

    @GET("/msvc/v1/notifications/status/mine")
    suspend fun getNotificationStatus(): Response<JsonNotificationStatusResponse>

    /**
     * All ids travel in one itemsToDelete string. A null string sends the DELETE with no query.
     */
    @DELETE("/msvc/v1/notifications/mine")
    suspend fun deleteNotifications(@Query("itemsToDelete") notificationsIdsString: String?): Response<Void>
}
