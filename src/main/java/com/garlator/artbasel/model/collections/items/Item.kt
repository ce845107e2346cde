/*
 * Maps one JSON object onto plain properties so that Gson can read or write the whole record in
 * one reflective pass, matching each field to the key in its SerializedName annotation. Data moves
 * one way: Gson creates the object through its no-argument constructor, so every initializer below
 * runs first. It then overwrites only the fields whose keys appear in the JSON. Nested objects and
 * lists are handed to the other imported model types, and the class holds no logic of its own
 * apart from one extra price setter.
 */
package com.garlator.artbasel.model.collections.items

import com.garlator.artbasel.feature.event.model.JOpeningDateTime
import com.garlator.artbasel.feature.event.model.JsonEventLabel
import com.garlator.artbasel.feature.event.model.JsonEventOrganizer
import com.garlator.artbasel.feature.event.model.JsonOwnerAccount
import com.garlator.artbasel.feature.event.model.JsonSector
import com.garlator.artbasel.feature.event.model.JsonSpecialArtworks
import com.garlator.artbasel.json.model.JsonArtworkImage
import com.garlator.artbasel.json.model.JsonMedium
import com.garlator.artbasel.model.java.JEventTypes
import com.garlator.artbasel.model.java.JVenue

import java.util.ArrayList
import java.util.Date

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Item {

    @Expose
    @SerializedName("id")
    var id: Long = 0

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("cleanTitle")
    var cleanTitle: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    /**
     * The numeric ids do not share one width: showId, eventId and galleryId are Long while
     * onlineShowId is Int, so a JSON number for onlineShowId must fit in 32 bits.
     */
    @Expose
    @SerializedName("showId")
    var showId: Long = 0

    @Expose
    @SerializedName("onlineShowId")
    var onlineShowId: Int = 0

    @Expose
    @SerializedName("eventId")
    var eventId: Long = 0

    @Expose
    @SerializedName("galleryId")
    var galleryId: Long = 0

    @Expose
    @SerializedName("galleryName")
    var galleryName: String? = null

    @Expose
    @SerializedName("firstLetter")
    var firstLetter: String? = null

    @Expose
    @SerializedName("displayName")
    var displayName: String? = null

    @Expose
    @SerializedName("position")
    var position: Long = 0

    @Expose
    @SerializedName("galleryCleanTitle")
    var galleryCleanTitle: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("shortParagraphText")
    var shortParagraphText: String? = null

    @Expose
    @SerializedName("longParagraphText")
    var longParagraphText: String? = null

    @Expose
    @SerializedName("coverImageUrl")
    var coverImageUrl: String? = null

    @Expose
    @SerializedName("eventImage")
    var eventImage: String? = null

    @Expose
    @SerializedName("imageUrl")
    var imageUrl: String? = null

    @Expose
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null

    /**
     * Stays 0 when the JSON has no size, so code that divides width by height to get an aspect
     * ratio must check for zero first.
     */
    @Expose
    @SerializedName("imageHeight")
    var imageHeight: Long = 0

    @Expose
    @SerializedName("imageWidth")
    var imageWidth: Long = 0

    @Expose
    @SerializedName("edition")
    var edition: String? = null

    /**
     * The private setter stops other Kotlin code from replacing the value, but Gson writes the
     * backing field directly by reflection, so deserialization still fills it.
     */
    @Expose
    @SerializedName("medium")
    var medium: JsonMedium? = null
        private set

    /**
     * Boolean properties prefixed with "is" read JSON keys without that prefix, for example the
     * key "sold" fills isSold. The key names come only from the annotations.
     */
    @Expose
    @SerializedName("sold")
    var isSold: Boolean = false

    @Expose
    @SerializedName("visibilityStatus")
    var visibilityStatus: String? = null

    @Expose
    @SerializedName("artistName")
    var artistName: String? = null

    @Expose
    @SerializedName("artistCleanTitle")
    var artistCleanTitle: String? = null

    @Expose
    @SerializedName("roomType")
    var roomType: String? = null

    /**
     * Unlike the other flags, the JSON key itself carries the "is" prefix here.
     */
    @Expose
    @SerializedName("isOnSite")
    var isOnSite: Boolean = false

    @Expose
    @SerializedName("visiblePrice")
    var isVisiblePrice: Boolean = false

    @Expose
    @SerializedName("cityName")
    var cityName: String? = null

    @Expose
    @SerializedName("hall")
    var hall: String? = null

    @Expose
    @SerializedName("showFullName")
    var showFullName: String? = null

    @Expose
    @SerializedName("materials")
    var materials: String? = null

    @Expose
    @SerializedName("managedBy")
    var managedBy: String? = null

    @Expose
    @SerializedName("shareUrl")
    var shareUrl: String? = null

    @Expose
    @SerializedName("additionalInfoUrl")
    var additionalInfoUrl: String? = null

    @Expose
    @SerializedName("ownerAccount")
    var ownerAccount: JsonOwnerAccount? = null

    @Expose
    @SerializedName("organiser")
    var organiser: JsonEventOrganizer? = null

    @Expose
    @SerializedName("recommender")
    var recommender: String? = null

    /**
     * Read-only outside the class. A missing key leaves 0, which cannot be told apart from a year
     * actually sent as 0.
     */
    @Expose
    @SerializedName("year")
    var year: Int = 0
        private set

    @Expose
    @SerializedName("exhibition")
    var isExhibition: Boolean = false

    @Expose
    @SerializedName("exhibitionOpeningHours")
    var exhibitionOpeningHours: String? = null

    @Expose
    @SerializedName("inquiryEnabled")
    var isInquiryEnabled: Boolean = false

    @Expose
    @SerializedName("hideVenue")
    var isHideVenue: Boolean = false

    @Expose
    @SerializedName("featured")
    var isFeatured: Boolean = false

    @Expose
    @SerializedName("artworksSummaryLayout")
    var artworksSummaryLayout: String? = null

    @Expose
    @SerializedName("accountCrmGuid")
    var accountCrmGuid: String? = null

    @Expose
    @SerializedName("submissionNumber")
    var submissionNumber: String? = null

    @Expose
    @SerializedName("reservedArtwork")
    var isReservedArtworks: Boolean = false

    @Expose
    @SerializedName("showInRoom")
    var isShowInRoom: Boolean = false

    @Expose
    @SerializedName("permittedPress")
    var isPermittedPress: Boolean = false

    @Expose
    @SerializedName("featuredEvent")
    var isFeaturedEvent: Boolean = false

    @Expose
    @SerializedName("durationInMinute")
    var durationInMinute: Double = 0.0

    @Expose
    @SerializedName("venue")
    var venue: JVenue? = null

    @Expose
    @SerializedName("enabledInOnlineCatalog")
    var isEnabledInOnlineCatalog: Boolean = false

    @Expose
    @SerializedName("hallAndBoothInfo")
    var hallAndBoothInfo: String? = null

    @Expose
    @SerializedName("publicAfterEndedEvent")
    var isPublicAfterEndedEvent: Boolean = false

    @Expose
    @SerializedName("canSeeDetails")
    var isCanSeeDetails: Boolean = false

    @Expose
    @SerializedName("hybridShow")
    var isHybridShow: Boolean = false

    @Expose
    @SerializedName("videoPosition")
    var videoPosition: Int = 0
        private set

    /**
     * fromPrice can be assigned freely, while toPrice and priceInUsd below can only be set through
     * Gson or the Long overload at the end of the class.
     */
    @Expose
    @SerializedName("fromPrice")
    var fromPrice: Double = 0.0

    @Expose
    @SerializedName("toPrice")
    var toPrice: Double = 0.0
        private set

    @Expose
    @SerializedName("priceInUsd")
    var priceInUsd: Double = 0.0
        private set

    @Expose
    @SerializedName("secondCurrency")
    var secondCurrency: String? = null

    /**
     * Gson turns the JSON value into a Date using the date format of the Gson instance that does
     * the reading. A missing key leaves null.
     */
    @Expose
    @SerializedName("startDate")
    var startDate: Date? = null

    @Expose
    @SerializedName("endDate")
    var endDate: Date? = null

    /**
     * Nullable and read-only outside the class, so callers must handle null as well as an empty
     * list.
     */
    @Expose
    @SerializedName("images")
    var images: List<JsonArtworkImage>? = null
        private set

    @Expose
    @SerializedName("openingDateTimes")
    var openingDateTimes: List<JOpeningDateTime>? = null

    /**
     * Starting as an empty ArrayList means a missing key still yields a list that can be iterated.
     * The declared type is read-only List, so changing the contents means assigning a whole new
     * list.
     */
    @Expose
    @SerializedName("mainSectors")
    var mainSectors: List<JsonSector> = ArrayList()

    @Expose
    @SerializedName("sectors")
    var sectors: List<JsonSector> = ArrayList()

    @Expose
    @SerializedName("additionalSectors")
    var additionalSectors: List<JsonSector> = ArrayList()

    @Expose
    @SerializedName("organisers")
    var organisers: List<String> = ArrayList()

    @Expose
    @SerializedName("accountIds")
    var accountIds: List<String> = ArrayList()

    @Expose
    @SerializedName("eventLabels")
    var eventLabels: List<JsonEventLabel> = ArrayList()

    @Expose
    @SerializedName("eventTypes")
    var eventTypes: List<JEventTypes> = ArrayList()

    @Expose
    @SerializedName("artworks")
    var artworks: List<JsonSpecialArtworks> = ArrayList()

    @Expose
    @SerializedName("videoId")
    var videoId: String? = null

    /**
     * Like videoPosition, this is filled only through deserialization, and 0 stands for both
     * "absent" and "sent as 0".
     */
    @Expose
    @SerializedName("videoType")
    var videoType: Int = 0
        private set

    @Expose
    @SerializedName("isAllDays")
    var isAllDays: Boolean = false

    @Expose
    @SerializedName("alreadyVisited")
    var isAlreadyVisited: Boolean = false

    @Expose
    @SerializedName("isMustSee")
    var isMustSee: Boolean = false

    @Expose
    @SerializedName("virtual")
    var isVirtual: Boolean = false

    @Expose
    @SerializedName("virtualUrl")
    var virtualUrl: String? = null

    @Expose
    @SerializedName("rsvpSubEventGuid")
    var rsvpSubEventGuid: String? = null

    @Expose
    @SerializedName("timezoneId")
    var timezoneId: String? = null

    /**
     * The element type is Any, so Gson builds generic values for each entry: maps for objects,
     * lists for arrays, and Double, String or Boolean for primitives.
     */
    @Expose
    @SerializedName("sponsorGalleries")
    var sponsorGalleries: List<Any>? = null

    @Expose
    @SerializedName("accessPermission")
    var accessPermission: String? = null

    /**
     * Kept as raw text rather than a Date, so no date format is applied when it is read.
     */
    @Expose
    @SerializedName("dateUpdated")
    var dateUpdated: String? = null

    @Expose
    @SerializedName("framedUnitMeasure")
    var framedUnitMeasure: String? = null

    @Expose
    @SerializedName("unitMeasure")
    var unitMeasure: String? = null

    @Expose
    @SerializedName("editStatus")
    var editStatus: String? = null

    /**
     * A nullable Boolean, unlike the other flags, so null (key absent) can be told apart from an
     * explicit false.
     */
    @Expose
    @SerializedName("viewAtFair")
    var viewAtFair: Boolean? = null

    // The public setter takes a whole-number price while the stored value stays a double.
    fun setToPrice(toPrice: Long) {
        // The conversion is Long to Double, for example setToPrice(1500) stores 1500.0. Values
        // above 2^53 are rounded to the nearest representable double. Because the parameter type
        // differs, this overload and the property's private Double setter exist side by side
        // without a signature clash.
        this.toPrice = toPrice.toDouble()
    }
}
