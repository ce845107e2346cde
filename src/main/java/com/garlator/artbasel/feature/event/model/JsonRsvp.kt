/*
 * RSVP state: capacity, used count, confirmed and full flags, and an optional sub-event.
 */
package com.garlator.artbasel.feature.event.model

import com.google.gson.annotations.SerializedName

class JsonRsvp {
    var capacity: Int = 0
    var confirmed: Boolean = false
    var full: Boolean = false

    /**
     * Gson maps the JSON key plusOne to this field.
     */
    @SerializedName("plusOne")
    var guestName: String? = null

    var isPlusOneAllowed: Boolean = false
    var subEvent: JsonRsvpSubEvent? = null
    var used: Int = 0
}
