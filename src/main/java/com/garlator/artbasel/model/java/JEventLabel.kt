/*
 * Immutable event label with an id, optional title and access flag.
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel

@Parcel
data class JEventLabel(

    val id: Long,

    val title: String?,

    val accessLabel: Boolean = false
)
