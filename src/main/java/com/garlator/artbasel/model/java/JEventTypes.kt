/*
 * Immutable pair of an event type id and its optional name.
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel

@Parcel
data class JEventTypes(

    val id: Long,

    val type: String?
    )
