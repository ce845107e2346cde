/*
 * Drives a map view from loaded marks: it turns camera changes into data refreshes and fits the
 * camera to the returned items and groups. When the camera settles or the bounds change,
 * captureBounds shows loading, collapses the bottom sheet and asks the view to refresh.
 * getEffectiveBounds supplies the area to query, or world bounds while showAll is set. The loaded
 * MapEvents come back through setMapEvents, which clears old overlays, stores copies of the lists
 * and has the subclass draw them in drawOverlays.
 */
package app.jalvovo.map2

import com.garlator.artbasel.feature.event.model.MapEvents
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.LatLngHolder
import com.garlator.artbasel.model.interfaces.JLocationMark
import com.garlator.artbasel.model.java.EntityItem
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.garlator.artbasel.model.java.JLocationGroup
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

abstract class MapPresenter(private val mapView : MapView) {

    private var cachedBounds: LatLngBounds? = null
    private var lastBounds: LatLngBounds? = null
    /**
     * Subclasses can set this; onBoundsChanged clears it after every call, so it suppresses only
     * the next bounds change.
     */
    protected var ignoreBoundsChange = false
    private var visible = false
    private var showAll = false

    /**
     * Null until the first setMapEvents; while items is null, refreshMap draws nothing.
     */
    private var groups: MutableList<JLocationGroup?>? = null
    private var items: MutableList<JLocationMark?>? = null
    private var city: JCity? = null

    /**
     * Move camera according items and groups list
     */
    private fun moveCameraToMarks() {
        // Expects items to be set. With exactly one mark in total the camera centres on that
        // point; for example, no items and one group centres on the group. Otherwise every mark is
        // added to one bounding box.
        val holder: LatLngHolder? = if (items!!.size + (groups?.size ?: 0) == 1) {
            val lat: Double
            val lng: Double
            if (items!!.size == 1) {
                val pair = getLatLngPair(items!![0]!!)
                lat = pair.first!!
                lng = pair.second!!
            } else {
                lat = groups!![0]!!.coordinates.lat
                lng = groups!![0]!!.coordinates.lng
            }
            LatLngHolder(LatLng(lat, lng))
        } else {
            val boundsBuilder = LatLngBounds.builder()
            for ((lat, lng) in items!!.map { i -> getLatLngPair(i!!) }) {
                boundsBuilder.include(LatLng(lat!!, lng!!))
            }
            for (group in groups.orEmpty()) {
                boundsBuilder.include(LatLng(group!!.coordinates.lat, group.coordinates.lng))
            }
            // With no items and no groups nothing was included, so build throws
            // IllegalStateException; it is caught and the camera stays where it is.
            try {
                val bounds = boundsBuilder.build()
                LatLngHolder(bounds)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                null
            }
        }
        if (holder != null) {
            mapView.moveCameraTo(holder, true)
        }
    }

    /**
     * Events without a venue map to 0.0, 0.0; a mark type not listed here throws
     * IllegalStateException, which moveCameraToMarks does not catch.
     */
    private fun getLatLngPair(mark: JLocationMark): Pair<Double?, Double?> = when (mark) {
        is JEvent -> Pair(mark.venue?.latitude ?: 0.0,
            mark.venue?.longitude ?: 0.0)
        is JGalleryDetailed -> Pair(mark.address!!.latitude, mark.address!!.longitude)
        is JRecommendation -> Pair(mark.latitude, mark.longitude)
        is EntityItem -> Pair(mark.latitude, mark.longitude)
        else -> throw IllegalStateException("This type is not supported for the map")
    }

    fun onCameraIdle() {
        val bounds = mapView.getVisibleBounds()

        // Bounds whose corners coincide cover no area, so no refresh starts from them; the
        // location availability callback runs either way.
        if (bounds != null && bounds.northeast != bounds.southwest) {
            captureBounds()
        }

        mapView.onLocationAvailabilityChanged()
    }

    /**
     * Refreshes the map state after the data changed,
     * optionally moving the camera to the current marks
     */
    open fun applyMapUpdate(moveCamera: Boolean) {
        if (moveCamera) {
            moveCameraToMarks()
        }

        // Both flags are reset after each update, so world bounds are used for a single load only.
        showAll = false
        visible = false
        mapView.setLoadingVisible(false)
    }

    private fun refreshMap() {
        if (items != null)
        {
            drawOverlays()

            // showAll doubles as the move-camera switch: a load started after enableShowAll fits
            // the camera to all returned marks, while a load triggered by panning leaves the
            // camera where it is.
            applyMapUpdate(showAll)
        }
    }

    fun enableShowAll() {
        showAll = true
    }

    fun captureBounds() {
        mapView.setLoadingVisible(true)
        cachedBounds = mapView.getVisibleBounds()
        mapView.collapseBottomSheet()
        mapView.refreshData()
    }

    abstract fun drawOverlays()
    abstract fun clearItems()

    /**
     * Gives the area to load: the whole world while showAll is set, otherwise the current visible
     * bounds, which may be null.
     */
    fun getEffectiveBounds(): LatLngBounds? {
        val bounds = mapView.getVisibleBounds()
        return if (showAll) BaseCityMapFragment.worldBounds() else bounds
    }

    fun getCity(): JCity? {
        return city
    }

    fun getGroups(): MutableList<JLocationGroup?>? {
        return groups
    }

    fun getItems(): MutableList<JLocationMark?>? {
        return items
    }

    fun onBoundsChanged(bounds: LatLngBounds) {
        // lastBounds only advances when a refresh starts, so a suppressed change is not recorded
        // and the same bounds reported later still trigger a load.
        if (bounds != lastBounds && !ignoreBoundsChange) {
            captureBounds()
            mapView.setLoadingVisible(true)
            lastBounds = bounds
        }
        ignoreBoundsChange = false
    }


    fun setMapEvents(mapEvents: MapEvents) {
        clearItems()

        // toMutableList copies the lists; a null list in mapEvents stays null here.
        items = mapEvents.items?.toMutableList()
        groups = mapEvents.groups?.toMutableList()

        refreshMap()
    }

    fun setCity(city: JCity?) {
        this.city = city
    }

    /**
     * The protected property already generates a JVM setter named setIgnoreBoundsChange, so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("ignoreBoundsChange")
    fun setIgnoreBoundsChange(ignoreBoundsChange: Boolean) {
        this.ignoreBoundsChange = ignoreBoundsChange
    }

    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
    }
    abstract fun onMapClick(latLng: LatLng): Boolean
}
