package app.ext

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.sqrt

/**
 * Returns [LatLngBounds] for a square around the receiver location
 * @param distance distance from the center to each side of the square
 */
fun LatLng.boundsAround(distance: Int): LatLngBounds {
    // A distance of 1000 gives a radius of about 1414.2, so each side of the square lies 1000 from
    // the centre.
    val radius = distance * sqrt(2.0) // distance from center to corner
    val southwest = qe.a_2.a(this, radius, 225.0)
    val northeast = qe.a_2.a(this, radius, 45.0)
    return LatLngBounds(southwest, northeast)
}
