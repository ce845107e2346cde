package app.ext

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Returns [LatLngBounds] for a square around the receiver location
 * @param distance distance from the center to each side of the square
 */
fun LatLng.boundsAround(distance: Int): LatLngBounds {
    // A distance of 1000 gives a radius of about 1414.2, so each side of the square lies 1000 from
    // the centre.
    val radius = distance * sqrt(2.0) // distance from center to corner
    val southwest = offset(this, radius, 225.0)
    val northeast = offset(this, radius, 45.0)
    return LatLngBounds(southwest, northeast)
}

/** The point [distance] metres from [from] on the sphere, heading [heading] degrees clockwise from north. */
private fun offset(from: LatLng, distance: Double, heading: Double): LatLng {
    val angle = distance / 6371009.0
    val bearing = Math.toRadians(heading)
    val lat = Math.toRadians(from.latitude)
    val lng = Math.toRadians(from.longitude)
    val toLat = asin(sin(lat) * cos(angle) + cos(lat) * sin(angle) * cos(bearing))
    val toLng = lng + atan2(sin(bearing) * sin(angle) * cos(lat), cos(angle) - sin(lat) * sin(toLat))
    return LatLng(Math.toDegrees(toLat), Math.toDegrees(toLng))
}
