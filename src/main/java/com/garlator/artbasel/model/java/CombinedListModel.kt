/*
 * A list row that can be a recommendation, gallery or event, carrying display fields, an optional
 * location and any payload in data. The distance to the user is computed by getDistanceInMeters
 * and cached, and distanceFormatted reads only that cache, so it stays empty until the method has
 * run with a usable location.
 */
package com.garlator.artbasel.model.java

import android.location.Location
import com.garlator.artbasel.newfeature.ui.location.distanceBetween
import app.ext.formatCeiling

open class CombinedListModel {
    companion object {
        const val TYPE_RECOMMENDATIONS = "Recommendations"
        const val TYPE_GALLERY = "Gallery"
        const val TYPE_EVENTS = "Event"
    }

    var title: String = ""
    var id: Int = 0
    var imageUrl: String? = null
    var placeholderId: Int = 0
    var type: String = ""
    private var distanceInMeters = 0f
    var location: Location? = null
    var data: Any? = null

    /**
     * False when location is null or either coordinate is 0.0.
     */
    private fun hasLocation() = location != null && location?.latitude != 0.0 && location?.longitude != 0.0

    fun getDistanceInMeters(currentUserLocation: Location): Float {
        // A cached 0 means not yet computed, so an item lying exactly at the user's position is
        // measured again on every call.
        if (distanceInMeters == 0f && hasLocation()) {
            distanceInMeters = distanceBetween(currentUserLocation, Location("").apply {
                latitude = location?.latitude ?: 0.0
                longitude = location?.longitude ?: 0.0
            })
        }

        return distanceInMeters
    }

    val distanceFormatted: String
        get() = when {
            distanceInMeters == 0f -> ""
            0f <= distanceInMeters && distanceInMeters <= 1f -> "<1m"
            1f <= distanceInMeters && distanceInMeters < 1000f -> formatCeiling(distanceInMeters, "#.#") + "m"
            // For example, 1500 m is formatted from 1.5 with a km suffix, while exactly 1 m
            // already matched the "<1m" branch above.
            1000f <= distanceInMeters && distanceInMeters <= 100000f -> formatCeiling(distanceInMeters / 1000, "#.#") + "km"
            else -> ">100km"
        }
}
