package com.garlator.artbasel.model.telravan

import je.c_2

/**
 * The c_2 key eligibleForQuestionnaire fills showTelraVan; it may be null.
 */
class TelraVanStatusResponse(
    @c_2("eligibleForQuestionnaire")
    val showTelraVan: Boolean? = false
)
