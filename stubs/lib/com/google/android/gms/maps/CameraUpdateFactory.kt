// Stand-in for play-services-maps' camera updates (com.google.android.gms.maps.CameraUpdateFactory),
// in place of that AAR (see GoogleMap.kt). Each update computes the new camera from the current one
// and the map view's size in dp; it needs no initialisation. Only the members the app calls.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.ln
import kotlin.math.min

class CameraUpdate internal constructor(internal val move: (camera: CameraPosition, widthDp: Float, heightDp: Float, density: Float) -> CameraPosition)

object CameraUpdateFactory {

    @JvmStatic
    fun newLatLng(latLng: LatLng): CameraUpdate = CameraUpdate { camera, _, _, _ -> CameraPosition(latLng, camera.zoom) }

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdate { _, _, _, _ -> CameraPosition(latLng, zoom) }

    /**
     * The camera that shows the whole of the bounds, centred, with [padding] px kept free at each
     * edge. As with the real map, the map view must already have its size.
     */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate = CameraUpdate { _, widthDp, heightDp, density ->
        check(widthDp > 0 && heightDp > 0) { "Map size can't be 0. Most likely, layout has not yet occured for the map view." }
        val west = Mercator.x(bounds.southwest.longitude)
        val east = Mercator.x(bounds.northeast.longitude).let { if (it < west) it + 1.0 else it }
        val north = Mercator.y(bounds.northeast.latitude)
        val south = Mercator.y(bounds.southwest.latitude)
        val freeWidth = widthDp - 2 * padding / density
        val freeHeight = heightDp - 2 * padding / density
        // 256 dp * 2^zoom is the world's width: the zoom that fits the bounds' span into the free space.
        val zoom = min(ln(freeWidth / 256.0 / (east - west)), ln(freeHeight / 256.0 / (south - north))) / ln(2.0)
        val target = LatLng(Mercator.lat((north + south) / 2), Mercator.lng((west + east) / 2))
        CameraPosition(target, if (zoom.isFinite()) zoom.toFloat() else GoogleMap.MAX_ZOOM)
    }
}
