/*
 * A notification entry with server fields and three mutable fields: unread, title category and
 * view type.
 */
package com.garlator.artbasel.newfeature.models

import app.notifications.NotificationDateFormatter

data class JsonNotificationListResponse(
    val deepLinkUrl: String? = null,
    val videoUrl: String? = null,
    val description: String?= null,
    val entityType: String?= null,
    val notificationType: String?=null,
    val id:String ?= null,
    val publishedDate: String?=null,
    val title: String?=null,
    var unread: Boolean = false,
    var notificationTitle: NotificationDateFormatter.TitleCategory? = null,
    var notificationViewType: NotificationDateFormatter.ViewType?= null,
) {}
