/*
 * Sub-event ids, a passed flag, and the RSVP deadline both as text and as a Date.
 */
package com.garlator.artbasel.feature.event.model

import java.util.Date

class JsonRsvpSubEvent {
    var cmsId: Long? = null
    var id: String? = null
    var passed: Boolean = false
    var rsvpEndDate: String? = null
    var rsvpEndDateUTC: Date? = null
}
