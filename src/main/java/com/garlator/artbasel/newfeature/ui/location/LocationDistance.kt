package com.garlator.artbasel.newfeature.ui.location

import android.location.Location

/**
 * The distance in meters between two locations; 0 when either is unknown.
 */
fun distanceBetween(from: Location?, to: Location?): Float =
    if (from == null || to == null) 0f else from.distanceTo(to)

/** The distance in meters from this location to [other]; 0 when other is unknown. */
@JvmName("distanceTo")
fun Location.distanceBetween(other: Location?): Float = distanceBetween(this, other)
