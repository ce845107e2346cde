/*
 * Holds one event as decoded from JSON: ids, flags, texts, dates, venue, sectors, media lists and
 * account links, all as mutable properties with defaults. List properties start empty rather than
 * null, except openingDateTimes. eventImage reads back with its spaces encoded, and the
 * RootJsonModel members isActive and updatedDate return fixed values.
 */
package com.garlator.artbasel.feature.event.model

import com.garlator.artbasel.json.model.JsonCurator
import com.garlator.artbasel.json.model.RootJsonModel
import com.garlator.artbasel.model.java.JEventTypes
import com.garlator.artbasel.model.java.JVenue
import java.util.ArrayList
import java.util.Date

@Suppress("EmptyFunctionBlock")
class JsonEvent : RootJsonModel {
    /**
     * Satisfies RootJsonModel's id; 0 stands until a value is assigned.
     */
    override var id: Long = 0
    var showId: Long = 0
    var subEntityId: Long = 0
    var recommender: String? = null
    var shareUrl: String? = null
    var videoType = 0
    var videoId: String? = null
    var organiser: JsonEventOrganizer? = null
    var alreadyVisited = false
    var featuredEvent = false
    var isMustSee = false
    var isAllDays = false
    var startDate: Date? = null
    var endDate: Date? = null
    var onlineShowId: Int = 0
    var virtualUrl: String? = null
    var hybridShow: Boolean = false
    var isOnSite: Boolean = false
    var virtual: Boolean = false
    var timezoneId: String? = null
    var exhibition = false
    var landeTo = false
    var additionalInfoUrl: String? = null
    var shortParagraphText: String? = null
    var longParagraphText: String? = null
    var title: String? = null
    var hall: String? = null
    var cityName: String? = null
    var coverImageUrl: String? = null
    var ownerAccount: JsonOwnerAccount? = null
    var favorite = false
    var collaboratedAccounts: List<JsonOwnerAccount> = ArrayList()
    var accessPermission: String? = null
    var artworksSummaryLayout: String? = null
    var hallAndBoothInfo: String? = null
    var exhibitionOpeningHours: String? = null
    var canSeeDetails = false
    var rsvpSubEventGuid: String? = null
    var eventLabels: List<JsonEventLabel> = ArrayList()
    var audios: List<JsonAudios> = ArrayList()
    var artworks: List<JsonSpecialArtworks> = ArrayList()

    /**
     * Unlike the lists around it, this one defaults to null, so callers must check it.
     */
    var openingDateTimes: List<JOpeningDateTime>? = null
    var venue: JVenue? = null
    var eventTypes: List<JEventTypes> = ArrayList()
    var sectors: List<JsonSector> = ArrayList()
    var mainSectors: List<JsonSector> = ArrayList()
    var additionalSectors: List<JsonSector> = ArrayList()

    var organisers: List<String> = ArrayList()
    var images: List<JsonImage> = ArrayList()

    var curator: JsonCurator? = null
    var inquiryEnabled = false
    var headerTheme: String? = null

    // Spaces in the image URL are percent-encoded when read
    var eventImage: String? = null
        get() = field?.replace(" ", ENCODED_SPACE)
        /**
         * Only this class can assign it. For example, a stored "my pic.jpg" reads back as
         * "my%20pic.jpg", while the field itself keeps the raw value.
         */
        private set

    /**
     * Exposes the canSeeDetails property as a plain method call and adds no logic of its own.
     */
    fun canSeeDetails(): Boolean {
        return canSeeDetails
    }

    /**
     * Always false here, whatever the event's dates, and updatedDate below is always null.
     */
    override val isActive: Boolean
        get() = false

    override val updatedDate: Date?
        get() = null

    companion object {
        private const val ENCODED_SPACE = "%20"
    }

    var hideVenue = false

}
