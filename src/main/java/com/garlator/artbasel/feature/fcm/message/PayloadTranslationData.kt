/*
 * Gson model pairing a localeCode with its field summaries, used as one element of
 * PayloadCustomData.translationSummaries.
 */
package com.garlator.artbasel.feature.fcm.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayloadTranslationData(
    @field:SerializedName("fieldSummaries")
    var fieldSummaries: List<PayloadFieldSummary>?,
    @field:SerializedName("localeCode")
    var localeCode: String?
)
