/*
 * Models a recommended place that also serves as a location mark and a list entry. It exposes its
 * coordinates as an Android Location, measures its distance to the user and caches that distance,
 * and sorts by id, then place id, name, coordinates and recommendation count.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import android.location.Location
import com.garlator.artbasel.model.interfaces.JLocationMark
import com.garlator.artbasel.model.java.CombinedListNode
import com.garlator.artbasel.model.java.JVenueCategory
import com.garlator.artbasel.newfeature.ui.location.distanceBetween
import org.parceler.Parcel

@Parcel
data class JRecommendation(
    val id: Long,
    val placeId: String,
    val name: String,
    val addressName: String? = null,
    override var latitude: Double = 0.0,
    override var longitude: Double = 0.0,
    val numberOfRecommendations: Int = 0,
    var category: JVenueCategory?,
    val recommenders: List<JRecommender>?,
    var comment: String?
) : JLocationMark, CombinedListNode, Comparable<JRecommendation> {

    companion object {
        /**
         * Builds a placeholder that carries only a name. Because both coordinates are 0.0,
         * hasLocation is false and getDistanceInMeters returns 0.
         */
        fun withName(name: String): JRecommendation {
            return JRecommendation(0, "", name, "", 0.0, 0.0, 0, null, null, "")
        }
    }

    /**
     * A coordinate of exactly 0.0 on either axis counts as having no location.
     */
    private fun hasLocation() = latitude != 0.0 && longitude != 0.0

    /**
     * A new Location is built on every access, so later changes to latitude or longitude show up
     * in it.
     */
    override val addressLocation: Location get() = Location("").apply {
        latitude = this@JRecommendation.latitude
        longitude = this@JRecommendation.longitude
    }

    // Computed once and cached; 0 means not yet computed
    private var distanceInMeters: Float = 0f

    override fun getDistanceInMeters(currentUserLocation: Location): Float {
        // Whichever user location is passed first fixes the result, so later calls with another
        // location return the cached value. A computed distance of 0 is worked out again on the
        // next call.
        if (distanceInMeters == 0f && hasLocation()) {
            distanceInMeters = currentUserLocation.distanceBetween(addressLocation)
        }
        return distanceInMeters
    }

    override fun toString(): String {
        return "$name, $addressName"
    }

    override val modelType: String get() = "Recommendations"
    override val titleString: String get() = name

    /**
     * compareValuesBy checks the properties in order and stops at the first that differs, so
     * category, addressName, recommenders and comment never affect the order.
     */
    override fun compareTo(other: JRecommendation): Int {
        return compareValuesBy(this, other, JRecommendation::id, JRecommendation::placeId,
            JRecommendation::name, JRecommendation::latitude,
            JRecommendation::longitude, JRecommendation::numberOfRecommendations)
    }
}
