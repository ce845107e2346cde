/*
 * Models a fair event as a Parcel-serializable data class that also acts as a map location, a
 * featured item, a list node and a sortable value. Venue coordinates drive both the address
 * location and a lazily cached distance to the user. Derived properties rebuild labels, a year and
 * display strings from nested data on each access. Top-level helpers create a sample event and
 * build share URLs, falling back to an id-based address when no share URL is set.
 */
package com.garlator.artbasel.model

import android.location.Location
import android.text.TextUtils
import com.garlator.artbasel.feature.event.model.JOpeningDateTime
import com.garlator.artbasel.feature.event.model.JsonAudios
import com.garlator.artbasel.feature.event.model.JsonImage
import com.garlator.artbasel.feature.event.model.JsonSector
import com.garlator.artbasel.feature.event.model.JsonSpecialArtworks
import com.garlator.artbasel.json.model.JsonCurator
import com.garlator.artbasel.model.collections.items.Status
import com.garlator.artbasel.model.interfaces.JLocationMark
import com.garlator.artbasel.model.java.CombinedListNode
import com.garlator.artbasel.model.java.JEventLabel
import com.garlator.artbasel.model.java.JEventTypes
import com.garlator.artbasel.model.java.JVenue
import com.garlator.artbasel.newfeature.ui.location.distanceBetween
import app.article.FeaturedItem
import app.artwork.layout.ArtworkLayout
import org.parceler.Parcel
import java.util.Date

/**
 * Every constructor parameter except startDate has a default, so callers must pass startDate, and
 * positional callers such as createEvent depend on this exact order.
 */
@Parcel
data class JEvent(

        var id: Long = 0,
        var subEntityId: Long = 0,
        var inquiryEnabled: Boolean = true,
        var showId: Long? = null,
        override var title: String? = null,
        var shortParagraphText: String? = null,
        var longParagraphText: String? = null,
        var venue: JVenue? = null,
        var onSite: Boolean = false,
        var mustSee: Boolean = false,
        var allDays: Boolean = false,
        var canSeeDetails: Boolean = false,
        var startDate: Date?,
        var endDate: Date? = null,
        var eventImage: String? = null,
        var featuredEvent: Boolean = false,
        var shareUrl: String? = null,
        var hall: String? = null,
        var favorite: Boolean = false,
        var timezoneId: String? = null,
        var onlineShowId: Int? = 0,
        var rsvpSubEventGuid: String? = null,

        var labels: List<JEventLabel>? = null,
        var eventTypes: List<JEventTypes>? = null,
        var alreadyVisited: Boolean? = false,
        var organisers: List<String>? = null,
        var recommender: String? = null,
        var organiser: JOrganizer? = null,
        var ownerAccount: JOwnerAccount? = null,
        var collaboratedAccountsList: ArrayList<JOwnerAccount>? = null,
        var landeTo: Boolean? = null,
        var audios: List<JsonAudios>? = null,
        var headerTheme: String? = null,
        var exhibition: Boolean = false,
        var exhibitionOpeningHours: String? = null,
        var virtual: Boolean = false,
        var hideVenue: Boolean = false,
        var videoType: Int = -1,
        var videoId: String? = null,
        var coverImageUrl: String? = null,
        var virtualUrl: String? = null,
        var additionalInfoUrl: String? = null,
        var artworksSummaryLayout: ArtworkLayout? = null,
        var cityName: String? = null,
        var openingDateTimes: List<JOpeningDateTime>? = null,
        var hybridShow: Boolean = false,
        var sectors: List<JsonSector>? = null,
        var mainSectors: List<JsonSector>? = null,
        var additionalSectors: List<JsonSector>? = null,
        var images: List<JsonImage>? = null,
        var curator: JsonCurator? = null,
        var artworks: List<JsonSpecialArtworks>? = null,
        var hallAndBoothInfo: String? = null,
        var status: Status? = null,

        var headerTitle: String? = null
) : JLocationMark, FeaturedItem, CombinedListNode, Comparable<JEvent> {

    // These sit outside the constructor, so generated equals, hashCode, copy and toString ignore
    // them; addressLocation and distance read the venue's coordinates instead.
    override var latitude: Double = 0.0
    override var longitude: Double = 0.0
    var showDisclaimer = false
    var isFilterIconFilled = false
    var isListSelected = true
    var hasNotification = false

    // cached distance to the user, computed on first request
    private var distanceInMeters = 0f

    var isFavIconFilled: Boolean = false

    // a venue at 0,0 counts as having no location
    private fun hasLocation(): Boolean {
        // Either coordinate being exactly zero makes this false, as does a null venue, which
        // disables distance calculation.
        return venue?.let { it.latitude != 0.0 && it.longitude != 0.0 } ?: false
    }

    // Rebuilt on every access: existing labels first, then one label per event type from its id
    // and type; both lists null gives an empty list.
    val eventTagsLabels: List<JEventLabel>
        get() {
            val eventLabels: MutableList<JEventLabel> = mutableListOf()
            labels?.let { eventLabels.addAll(it) }
            eventTypes?.forEach {
                eventLabels.add(JEventLabel(it.id, it.type))
            }
            return eventLabels
        }

    // Empty when there are no artworks or the first has no year; later artworks are never
    // consulted.
    val year: String
        get() = artworks?.firstOrNull()?.year?.toString() ?: ""

    // Returns a new Location on each call, at 0,0 when the venue is null.
    override val addressLocation: Location get() {
        val locationA = Location("")
        locationA.latitude = venue?.latitude ?: 0.0
        locationA.longitude = venue?.longitude ?: 0.0

        return locationA
    }

    override fun getDistanceInMeters(currentUserLocation: Location): Float {
        // Computes only while the cache is 0 and the venue has a location; afterwards the stored
        // value is returned even if the user moved, and a result of exactly 0 is recomputed next
        // call.
        if (distanceInMeters == 0f && hasLocation()) {
            val locationB = Location("")
            locationB.latitude = venue?.latitude ?: 0.0
            locationB.longitude = venue?.longitude ?: 0.0

            distanceInMeters = distanceBetween(currentUserLocation, locationB)
        }

        return distanceInMeters
    }

    override val description: String? get() {
        return venue ?.city
    }

    override val modelType: String get() = "Event"

    override val titleString: String get() {
        return title ?: ""
    }

    override val subtitle: String? get() {
        return organiser ?.name
    }

    override val imageUrl: String? get() {
        return eventImage
    }

    // Orders by id, using venue only for equal ids; compareValuesBy puts a null venue first.
    override fun compareTo(other: JEvent): Int = compareValuesBy(this, other, { it.id }, { it.venue })
}

/**
 * Builds a sample event purely by position, with inquiryEnabled false and videoType 0 unlike the
 * defaults; adding or reordering constructor parameters shifts every argument here.
 */
fun createEvent() = JEvent(
    1L, 12L, false, null, null, null, null, JVenue.emptyVenue(0L), false, false, false, false, null, null, "",
    false, null, null, false, null, 0, null, null, null, null, null, null, null, null,
    null, null, null, null, false, null, false, false, 0, null, null, null, null, null, null, null, false,
    null, null, null, null, null, null, null, null, null
)

/**
 * Returns the event share URL.
 *
 * @return the event share URL
 */
public fun JEvent.createEventShareURL(): String = (shareUrl ?: "")
    .run { if (TextUtils.isEmpty(this)) "https://www.fair.example/events/detail/$id" else this }

/**
 * Builds the same address as the extension's fallback without reading shareUrl, so id 42 gives a
 * link ending in /42.
 */
fun createEventShareURL(id: Long): String = "https://www.fair.example/events/detail/$id"
