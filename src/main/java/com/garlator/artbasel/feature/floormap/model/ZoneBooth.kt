/*
 * Immutable pair of a Zone and a FloorMapBooth, compared by value.
 */
package com.garlator.artbasel.feature.floormap.model

import com.norlavik.library.model.Zone

data class ZoneBooth(
    val zone: Zone,
    val booth: FloorMapBooth
)
