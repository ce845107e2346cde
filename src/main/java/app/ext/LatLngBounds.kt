package app.ext

import com.google.android.gms.maps.model.LatLngBounds

/**
 * West longitude of the bounds. When the bounds cross the antimeridian (east longitude negative,
 * west longitude positive) the west longitude is shifted below -180 so that it stays west of east.
 */
fun LatLngBounds.getNormalizedWestLongitude(): Double =
    if (northeast.longitude < 0.0 && southwest.longitude > 0.0) {
        (-180.0 - (180.0 - southwest.longitude))
    } else {
        // Example: west 170 and east -170 give -190. Bounds that do not cross keep the raw west
        // value.
        southwest.longitude
    }
