/*
 * Models an address with optional coordinates and a cached distance from the user. It formats that
 * distance for display and orders addresses by id and then by coordinates. getDistanceInMeters
 * must run before getDistanceFormatted shows anything, because the formatter only reads the cached
 * field.
 */
package com.garlator.artbasel.model.java

import android.location.Location
import app.ext.formatCeiling
import com.garlator.artbasel.newfeature.ui.location.distanceBetween
import org.parceler.Parcel

@Parcel
data class JAddress(val id: Long = 0L,
                    val title: String,
                    val address: String?,
                    val address2: String?,
                    val city: String?,
                    val country: String?,
                    val placeId: String?,
                    val latitude: Double = 0.0,
                    val longitude: Double = 0.0,
                    val primary: Boolean = false,
                    val gallerySpace: Boolean = false,
                    val officeSpace: Boolean = false,
                    var distanceInMeters: Float = 0f) : Comparable<JAddress> {

    // Computed once and cached; a stored value of 0 means "not known yet".
    fun getDistanceInMeters(currentUserLocation: Location): Float {
        // The distance is recomputed only while the cache is still 0. An address without
        // coordinates keeps returning 0, and a later call with a different user location reuses
        // the first result.
        if (distanceInMeters == 0f && hasLocation()) {
            val location = Location("")
            location.latitude = latitude
            location.longitude = longitude
            distanceInMeters = distanceBetween(currentUserLocation, location)
        }
        return distanceInMeters
    }

    /**
     * A coordinate of exactly 0 on either axis counts as missing, so a point on the equator or the
     * prime meridian reads as having no location.
     */
    fun hasLocation() = latitude != 0.0 && longitude != 0.0

    fun getDistanceFormatted(): String {
        // Example: 1500 skips the metre branch and is formatted as 1500 / 1000 = 1.5 with a km
        // suffix. Anything above 100000 gives the fixed text.
        return if (distanceInMeters == 0f) {
            ""
        } else if (distanceInMeters < 1000f) {
            formatCeiling(value = distanceInMeters, pattern = "#.#") + "m"
        } else if (distanceInMeters <= 100000f) {
            formatCeiling(value = distanceInMeters / 1000, pattern = "#.#") + "km"
        } else {
            ">100km"
        }
    }

    val isDisplayableAddress: Boolean
        get() {
            return primary || gallerySpace
        }

    /**
     * Distance plays no part in ordering, so two addresses with the same id and coordinates
     * compare as equal.
     */
    override fun compareTo(other: JAddress): Int {
        return compareValuesBy(this, other, { it.id }, { it.latitude }, { it.longitude })
    }
}
