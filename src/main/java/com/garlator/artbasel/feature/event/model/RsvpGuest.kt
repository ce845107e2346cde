/*
 * Gson model that maps the JSON key plusOne to a nullable guestName.
 */
package com.garlator.artbasel.feature.event.model

import com.google.gson.annotations.SerializedName

data class RsvpGuest(
    @field:SerializedName("plusOne")
    val guestName : String?
)
