package com.garlator.artbasel.feature.fcm.message

import androidx.annotation.Keep
import je.c_2

/**
 * The summaries list and the locale code are both nullable.
 */
@Keep
data class PayloadTranslationData(
    @field:c_2("fieldSummaries")
    var fieldSummaries: List<PayloadFieldSummary>?,
    @field:c_2("localeCode")
    var localeCode: String?
)
