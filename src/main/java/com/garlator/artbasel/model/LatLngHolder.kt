/*
 * Holds a map target given either as a single point or as a visible region. The center getter
 * chooses between them. A region whose diagonal is under 200 metres yields its own center.
 * Otherwise the stored point is returned, which is null when the holder was built from bounds.
 */
package com.garlator.artbasel.model

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class LatLngHolder {
    /**
     * Example: bounds with a 150 m diagonal return bounds.center; with a 5 km diagonal they return
     * null, since that constructor stores no center.
     */
    val center: LatLng?
        get() {
            return if (areEventsTooCloseInBounds()) {
                bounds!!.center
            } else {
                field
            }
        }
    var bounds: LatLngBounds? = null

    constructor(centerLatLng: LatLng) {
        center = centerLatLng
    }
    constructor(mapViewBounds: LatLngBounds) {
        center = null
        bounds = mapViewBounds
    }

    private fun areEventsTooCloseInBounds(): Boolean {
        if (bounds == null) {
            return false
        }
        // distanceBetween writes the result in metres into the first element.
        val distance = FloatArray(1)
        Location.distanceBetween(
            bounds!!.southwest.latitude,
            bounds!!.southwest.longitude,
            bounds!!.northeast.latitude,
            bounds!!.northeast.longitude, distance)
        return distance[0] < SMALL_DISTANCE_IN_METERS
    }

    companion object {
        private const val SMALL_DISTANCE_IN_METERS = 200
    }
}
