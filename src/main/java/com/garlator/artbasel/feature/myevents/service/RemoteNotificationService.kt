/*
 * Retrofit interface that fetches the unread-notification summary for one entity type as an RxJava
 * Single.
 */
package com.garlator.artbasel.feature.myevents.service

import com.garlator.artbasel.feature.myevents.model.UnreadNotifications
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface RemoteNotificationService {
    /**
     * Retrofit writes the enum's name into the query, so EVENTS is sent as entityType=EVENTS.
     */
    enum class EntityType{
        EVENTS;
    }

    @GET("/msvc/v1/notifications/unread")
    fun getUnreadNotifications(
        @Query("entityType") type: EntityType
    ):Single<UnreadNotifications>
}
