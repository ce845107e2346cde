package com.garlator.artbasel.feature.fcm.message

import androidx.annotation.Keep
import je.c_2

/**
 * Both fields are nullable, so a summary may lack a name or value.
 */
@Keep
data class PayloadFieldSummary(
    @field:c_2("fieldName")
    var fieldName: String?,
    @field:c_2("value")
    var value: String?
)
