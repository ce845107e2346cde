/*
 * Describes a map location with address details. It can be sorted, printed as an address line and
 * passed through an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle fields
 * in the same order, because the constructor is called positionally. Companion factories build
 * partial venues from recommendations, events and detailed galleries, and fall back to a default
 * JVenue() when no location source exists.
 */
package com.garlator.artbasel.model.java

import android.os.Parcel
import android.os.Parcelable
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.interfaces.JLocationMark
import com.google.android.gms.maps.model.LatLng
import utils.StringUtil

class JVenue(
    var id: Long = 0,
    var name: String? = null,

    override var latitude: Double = 0.0,

    override var longitude: Double = 0.0,

    var locations: MutableList<String>? = null,
    var official: Boolean = false,
    var category: JVenueCategory? = null,
    val street: String? = null,
    val street2: String? = null,
    val city: String? = null,
    val country: String? = null,
    val postCode: String? = null,
    val description: String? = null,
    var subEntityId: Long? = null,
    var placeId: String? = null,
    var mapUrl: String? = null,
    var timeZoneId: String? = null
) : JLocationMark, Parcelable, Comparable<JVenue> {

    /**
     * A new LatLng is built on every access, so it always reflects the current latitude and
     * longitude.
     */
    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    /**
     * Example: name "A", street "B", blank street2, city "C" and country "D" give "A, B, C, D".
     * street2 is added only when StringUtil.isBlank says it is not blank. Other null parts are
     * appended as the text "null".
     */
    override fun toString(): String = StringBuilder().apply {
        append(name).append(", ").append(street)
        if (!StringUtil.isBlank(street2))
            append(", ").append(street2)
        append(", ").append(city)
            .append(", ").append(country)
    }.toString()

    /**
     * Venues order by id first, then latitude, then longitude. So id 5 sorts before id 7 whatever
     * their coordinates, and venues that share id 0 are ordered by position.
     */
    override fun compareTo(other: JVenue): Int = compareValuesBy(this, other, { it.id }, { it.latitude }, { it.longitude })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeStringList(locations)
        // Stored as 1 or 0, and read back as true for any non-zero value.
        parcel.writeInt(if (official) 1 else 0)
        parcel.writeParcelable(category, flags)
        parcel.writeString(street)
        parcel.writeString(street2)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(postCode)
        parcel.writeString(description)
        // A nullable Long needs a presence flag: 0 means null, and 1 is followed by the value. The
        // reader checks the flag before reading the long.
        if (subEntityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(subEntityId!!)
        }
        parcel.writeString(placeId)
        parcel.writeString(mapUrl)
        parcel.writeString(timeZoneId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmStatic
        fun emptyVenue(id: Long): JVenue = JVenue().apply { this.id = id }

        @JvmField
        val CREATOR = object : Parcelable.Creator<JVenue> {
            // Reads must mirror writeToParcel exactly, so adding or reordering a field means
            // changing both places.
            override fun createFromParcel(parcel: Parcel): JVenue = JVenue(
                parcel.readLong(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readParcelable(JVenue::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<JVenue?> = arrayOfNulls(size)
        }

        /**
         * Copies only id, coordinates, category and name. A null name becomes "", so the result
         * always has a non-null name.
         */
        fun fromRecommendation(recommendation: JRecommendation) = JVenue()
                .apply {
                    id = recommendation.id
                    latitude = recommendation.latitude
                    longitude = recommendation.longitude
                    category = recommendation.category
                    name = recommendation.name ?: ""
                }

        /**
         * The id is forced to 0 and the category to None. When the event has no venue, a default
         * JVenue() with null name and 0.0 coordinates is returned.
         */
        fun fromEvent(event: JEvent) = event.venue?.let { venue ->
            JVenue().apply {
                id = 0
                latitude = venue.latitude
                longitude = venue.longitude
                category = JVenueCategory.None
                subEntityId = venue.subEntityId
                name = venue.name ?: ""
            }
        } ?: JVenue()

        /**
         * The name comes from the gallery but the coordinates come from its address. A gallery
         * without an address yields a default JVenue().
         */
        fun fromGalleryDetailed(gallery: JGalleryDetailed) = gallery.address?.let { address ->
            JVenue().apply {
                id = 0
                latitude = address.latitude
                longitude = address.longitude
                category = JVenueCategory.None
                name = gallery.name ?: ""
            }
        } ?: JVenue()
    }

}
