package com.garlator.artbasel.feature.event.model

import je.c_2

/**
 * guestName keeps the annotation value "plusOne" even if the property is renamed.
 */
data class RsvpGuest(
    @field:c_2("plusOne")
    val guestName : String?
)
