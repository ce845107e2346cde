/*
 * Parcelable city record shown as a featured item, with helpers that turn its centre and radius
 * into a Location, map bounds and a text key. Its featured-item title is the name, and its
 * subtitle and description are always empty.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import android.location.Location
import app.article.FeaturedItem
import app.ext.boundsAround
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.parceler.Parcel

@Parcel
data class JCity(
    val id: String,
    val name: String? = "",
    override val imageUrl: String? = "",
    val featuredCityImage: String? = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val radius: Int = 0,
    var nearMe: Boolean = false,
    var featured: Boolean = false
) : FeaturedItem {

    override val title: String?
        get() = name

    override val subtitle: String?
        get() = ""

    override val description: String?
        get() = ""

    /**
     * Set from outside the class; when it is non-null, cityLocation returns it instead of the
     * city's centre. It is declared outside the constructor, so equals, hashCode and copy ignore
     * it.
     */
    var currentLocation: Location? = null

    val cityLocation: Location
        get() = currentLocation ?: Location("").apply {
            latitude = this@JCity.latitude
            longitude = this@JCity.longitude
        }

    val latLngBounds: LatLngBounds
        get() = LatLng(latitude, longitude).boundsAround(radius * KILOMETRE_TO_METRE)

    val locationAsString: String
        get() = "$latitude:$longitude:$radius"

    private companion object {
        private const val KILOMETRE_TO_METRE = 1000
    }
}
