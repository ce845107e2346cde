/*
 * Groups map items into venues by exact coordinates and drives venue marker selection.
 * drawOverlays turns each event, gallery or recommendation into a venue and files it under the
 * first stored venue with identical latitude and longitude, so items sharing a spot become one
 * cluster. applyMapUpdate hands the venues to the map view for redrawing and re-highlights the
 * selected venue. onMapClick matches a tapped point against the same keys, moves the highlight and
 * shows that venue's items, or zooms in when nothing matches.
 */
package venuemap.ui

import app.jalvovo.map2.MapPresenter
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.interfaces.JLocationMark
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.garlator.artbasel.model.java.JVenue
import com.google.android.gms.maps.model.LatLng

class VenueClusterController(mapView: MapView) : MapPresenter(mapView) {

    private var mapView: MapView = mapView
    private val venueClusters: HashMap<JVenue, MutableList<JLocationMark>> = HashMap()
    var selectedVenue: JVenue? = null

    /**
     * Linear scan comparing coordinates with Double.compareTo, so only exact matches hit; a point
     * slightly off a venue returns null.
     */
    private fun findVenueAt(latitude: Double, longitude: Double): JVenue? {
        for ((key) in venueClusters) {
            if (key.latitude.compareTo(latitude) == 0 && key.longitude.compareTo(longitude) == 0) {
                return key
            }
        }
        return null
    }

    override fun clearItems() {
        venueClusters.clear()
    }

    override fun onMapClick(latLng: LatLng): Boolean {
        val venue = findVenueAt(latLng.latitude, latLng.longitude)
        return if (venue != null) {
            val group: MutableList<JLocationMark>? = venueClusters[venue]

            // set selected icons for markers
            if (selectedVenue != null) {
                // The previous highlight is cleared first so at most one marker shows as selected.
                mapView.setMarkerSelected(selectedVenue, false)
            }
            mapView.setMarkerSelected(venue, true)
            if (group != null) {
                mapView.showMarkers(group)
            }
            selectedVenue = venue

            ignoreBoundsChange = true
            true
        } else {
            mapView.zoomInTo(latLng)
            false
        }
    }

    override fun drawOverlays() {
        // fill venues
        for (item in getItems()!!) {
            // Any item type other than these three aborts drawing with an exception.
            val venue: JVenue = when (item) {
                is JEvent -> JVenue.fromEvent(item)
                is JGalleryDetailed -> JVenue.fromGalleryDetailed(item)
                is JRecommendation -> JVenue.fromRecommendation(item)
                else -> throw IllegalStateException("This type is not supported for the map")
            }
            // Matching uses coordinates rather than venue equality: two events at (47.56, 7.59)
            // yield two JVenue objects but one key holding both items, and the second JVenue is
            // discarded.
            var existingVenue: JVenue? = null
            for (venueContained in venueClusters.keys) {
                if (venueContained.latitude.compareTo(venue.latitude) == 0 && venueContained.longitude.compareTo(venue.longitude) == 0) {
                    existingVenue = venueContained
                    break
                }
            }
            if (existingVenue == null) {
                val arrayList: MutableList<JLocationMark> = ArrayList(1)
                arrayList.add(item!!)
                venueClusters[venue] = arrayList
            } else {
                val venueCluster = venueClusters[existingVenue]
                venueCluster?.add(item!!)
            }
        }
    }

    /**
     * showVenues rebuilds all markers with normal icons, so the selection is reapplied afterwards.
     */
    override fun applyMapUpdate(animate: Boolean) {
        super.applyMapUpdate(animate)
        // clean markers and replace them
        mapView.showVenues(ArrayList(venueClusters.keys), getGroups())

        // set selected if present
        mapView.setMarkerSelected(selectedVenue, true)
    }

}
