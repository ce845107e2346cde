package com.garlator.artbasel.model.telravan

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName key eligibleForQuestionnaire fills showTelraVan; it may be null.
 */
class TelraVanStatusResponse(
    @SerializedName("eligibleForQuestionnaire")
    val showTelraVan: Boolean? = false
)
