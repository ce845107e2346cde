/*
 * Gson model for one fieldName/value pair inside PayloadTranslationData.fieldSummaries; an absent
 * key stays null.
 */
package com.garlator.artbasel.feature.fcm.message

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PayloadFieldSummary(
    @field:SerializedName("fieldName")
    var fieldName: String?,
    @field:SerializedName("value")
    var value: String?
)
