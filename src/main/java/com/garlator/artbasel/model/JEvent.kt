package com.garlator.artbasel.model

import android.text.TextUtils

import com.garlator.artbasel.model.java.JVenue

/**
 * Builds a JEvent from fixed default values, including an empty venue.
 */
fun createEvent() = JEvent(
    1L, 12L, false, null, null, null, null, JVenue.emptyVenue(0L), false, false, false, false, null, null, "",
    false, null, null, false, null, 0, null, null, null, null, null, null, null, null,
    null, null, null, null, false, null, false, false, 0, null, null, null, null, null, null, null, false,
    null, null, null, null, null, null, null, null, null
)

/**
 * Returns the event share URL.
 *
 * @return the event share URL
 */
public fun JEvent.createEventShareURL(): String = (shareUrl ?: "")
    .run { if (TextUtils.isEmpty(this)) "https://www.fair.example/events/detail/$id" else this }

/**
 * Same URL as the fallback in JEvent.createEventShareURL, for when only an id is known.
 */
fun createEventShareURL(id: Long): String = "https://www.fair.example/events/detail/$id"
