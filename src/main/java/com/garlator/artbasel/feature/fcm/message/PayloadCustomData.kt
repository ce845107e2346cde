package com.garlator.artbasel.feature.fcm.message

import androidx.annotation.Keep
import je.c_2

@Keep
data class PayloadCustomData(
    @field:c_2("message")
    var message: String?,
    @field:c_2("topic")
    var type: String?,
    @field:c_2("videoUrl")
    var videoUrl: String?,
    @field:c_2("deepLinkUrl")
    var deepLinkUrl: String?,
    @field:c_2("subTitle")
    var subTitle: String?,
    @field:c_2("imageUrl")
    var imageUrl: String?,
    @field:c_2("title")
    var title: String?,
    @field:c_2("entityId")
    var entityId: String?,
    @field:c_2("entityType")
    var entityType: String?,
    @field:c_2("announcementType")
    var announcementType: String?,
    @field:c_2("translationSummaries")
    var translationSummaries: List<PayloadTranslationData>?
)
