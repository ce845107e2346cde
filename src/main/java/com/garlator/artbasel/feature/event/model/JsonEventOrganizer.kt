/*
 * Pairs an organiser id with its organiser string as one immutable value.
 */
package com.garlator.artbasel.feature.event.model

data class JsonEventOrganizer(val id: Long, val organiser: String)
