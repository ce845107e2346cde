/*
 * Gson model for the custom data of a push message. Each JSON key fills a nullable property, so a
 * missing key leaves null. translationSummaries nests PayloadTranslationData entries, and each of
 * those holds PayloadFieldSummary pairs.
 */
package com.garlator.artbasel.feature.fcm.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayloadCustomData(
    @field:SerializedName("message")
    var message: String?,
    @field:SerializedName("topic")
    var type: String?,
    @field:SerializedName("videoUrl")
    var videoUrl: String?,
    @field:SerializedName("deepLinkUrl")
    var deepLinkUrl: String?,
    @field:SerializedName("subTitle")
    var subTitle: String?,
    @field:SerializedName("imageUrl")
    var imageUrl: String?,
    @field:SerializedName("title")
    var title: String?,
    @field:SerializedName("entityId")
    var entityId: String?,
    @field:SerializedName("entityType")
    var entityType: String?,
    @field:SerializedName("announcementType")
    var announcementType: String?,
    @field:SerializedName("translationSummaries")
    var translationSummaries: List<PayloadTranslationData>?
)
