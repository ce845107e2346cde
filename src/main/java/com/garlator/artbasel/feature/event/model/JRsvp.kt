/*
 * Mutable RSVP state with a nullable id, status flags and a message.
 */
package com.garlator.artbasel.feature.event.model

import org.parceler.Parcel

@Parcel
class JRsvp {
    var rsvpId: Long? = null
    var isPassed = false
    var isConfirmed = false
    var isFull = false
    var message: String? = null
    var isPlusOne = false
}
