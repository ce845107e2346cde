/*
 * Immutable coordinate pair; getLocationAsString appends DEFAULT_ZOOM, so lat 1.5 and lng 2.0 give
 * "1.5:2.0:15".
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel

@Parcel
data class JLatLng(val lat: Double, val lng: Double) {

    fun getLocationAsString(): String {
        return "$lat:$lng:$DEFAULT_ZOOM"
    }

    companion object {
        private const val DEFAULT_ZOOM = 15
    }
}
