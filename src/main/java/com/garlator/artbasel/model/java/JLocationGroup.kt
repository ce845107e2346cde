/*
 * Immutable group made of a JLatLng, an Int cardinality and an optional list of ids.
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel

@Parcel
data class JLocationGroup(
    val coordinates: JLatLng,
    val cardinality: Int,
    val ids: List<String>?
)
