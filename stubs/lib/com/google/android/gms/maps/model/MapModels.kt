// Stand-in for play-services-maps' model classes (com.google.android.gms.maps.model), in place of that
// AAR: the Maps SDK can't call back or draw here without the Play services app (see GoogleMap.kt).
// Only the members the app calls. Positions, bounds and the camera behave as their names say; markers
// keep what they were given; a bitmap descriptor names its art and needs no initialisation.
package com.google.android.gms.maps.model

import kotlin.math.max
import kotlin.math.min

/** A position in degrees: latitude clamped to [-90, 90], longitude wrapped into [-180, 180). */
class LatLng(latitude: Double, longitude: Double) {
    @JvmField
    val latitude: Double = latitude.coerceIn(-90.0, 90.0)

    @JvmField
    val longitude: Double = if (longitude >= -180.0 && longitude < 180.0) longitude else ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0

    override fun equals(other: Any?): Boolean = other is LatLng && other.latitude == latitude && other.longitude == longitude

    override fun hashCode(): Int = 31 * latitude.hashCode() + longitude.hashCode()

    override fun toString(): String = "lat/lng: ($latitude,$longitude)"
}

/**
 * A box between its south-west and north-east corners; when the west longitude is greater than the
 * east one the box crosses the 180th meridian.
 */
class LatLngBounds(@JvmField val southwest: LatLng, @JvmField val northeast: LatLng) {
    init {
        require(southwest.latitude <= northeast.latitude) { "southern latitude exceeds northern latitude (${southwest.latitude} > ${northeast.latitude})" }
    }

    val center: LatLng
        get() {
            val east = if (southwest.longitude <= northeast.longitude) northeast.longitude else northeast.longitude + 360.0
            return LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + east) / 2)
        }

    fun contains(point: LatLng): Boolean =
        point.latitude in southwest.latitude..northeast.latitude && containsLongitude(point.longitude)

    private fun containsLongitude(lng: Double): Boolean =
        if (southwest.longitude <= northeast.longitude) lng in southwest.longitude..northeast.longitude
        else lng >= southwest.longitude || lng <= northeast.longitude

    override fun equals(other: Any?): Boolean = other is LatLngBounds && other.southwest == southwest && other.northeast == northeast

    override fun hashCode(): Int = 31 * southwest.hashCode() + northeast.hashCode()

    override fun toString(): String = "LatLngBounds{southwest=$southwest, northeast=$northeast}"

    /** The smallest bounds holding every included point; build() throws when none was included. */
    class Builder {
        private var south = Double.POSITIVE_INFINITY
        private var north = Double.NEGATIVE_INFINITY
        private var west = Double.NaN
        private var east = Double.NaN

        fun include(point: LatLng): Builder = apply {
            south = min(south, point.latitude)
            north = max(north, point.latitude)
            val lng = point.longitude
            when {
                west.isNaN() -> { west = lng; east = lng }
                LatLngBounds(LatLng(south, west), LatLng(north, east)).containsLongitude(lng) -> Unit
                // Grow towards the side that needs the shorter stretch.
                (west - lng + 360.0) % 360.0 < (lng - east + 360.0) % 360.0 -> west = lng
                else -> east = lng
            }
        }

        fun build(): LatLngBounds {
            check(!west.isNaN()) { "no included points" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

/** Where the camera looks ([target]) and how close ([zoom], 0 = the whole world in 256 dp). */
class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)

/** The part of the world the map shows. */
class VisibleRegion(@JvmField val latLngBounds: LatLngBounds)

/** Names the art of a marker: a drawable resource, or the default pin in a hue. */
class BitmapDescriptor internal constructor(internal val resourceId: Int, internal val hue: Float)

object BitmapDescriptorFactory {
    const val HUE_AZURE = 210.0f

    @JvmStatic
    fun fromResource(resourceId: Int): BitmapDescriptor = BitmapDescriptor(resourceId, 0f)

    @JvmStatic
    fun defaultMarker(hue: Float): BitmapDescriptor = BitmapDescriptor(0, hue)
}

class MarkerOptions {
    internal var position: LatLng? = null
    internal var title: String? = null
    internal var icon: BitmapDescriptor? = null
    internal var anchorU = 0.5f
    internal var anchorV = 1f

    fun position(latLng: LatLng): MarkerOptions = apply { position = latLng }

    fun title(title: String?): MarkerOptions = apply { this.title = title }

    /** A null icon is the default pin. */
    fun icon(icon: BitmapDescriptor?): MarkerOptions = apply { this.icon = icon }

    fun anchor(u: Float, v: Float): MarkerOptions = apply { anchorU = u; anchorV = v }
}

/** A marker the map keeps; GoogleMap.markers lists them. */
class Marker internal constructor(options: MarkerOptions) {
    val position: LatLng = requireNotNull(options.position) { "a marker needs a position" }
    val title: String? = options.title
    private var art: BitmapDescriptor? = options.icon

    /** The art the marker shows now. */
    val icon: BitmapDescriptor? get() = art

    fun setIcon(icon: BitmapDescriptor?) {
        art = icon
    }
}
