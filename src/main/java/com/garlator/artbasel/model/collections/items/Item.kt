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

import je.FragmentUtils
import je.JsonKey

class Item {

    @FragmentUtils
    @JsonKey("id")
    var id: Long = 0

    @FragmentUtils
    @JsonKey("title")
    var title: String? = null

    @FragmentUtils
    @JsonKey("cleanTitle")
    var cleanTitle: String? = null

    @FragmentUtils
    @JsonKey("name")
    var name: String? = null

    @FragmentUtils
    @JsonKey("showId")
    var showId: Long = 0

    @FragmentUtils
    @JsonKey("onlineShowId")
    var onlineShowId: Int = 0

    @FragmentUtils
    @JsonKey("eventId")
    var eventId: Long = 0

    @FragmentUtils
    @JsonKey("galleryId")
    var galleryId: Long = 0

    @FragmentUtils
    @JsonKey("galleryName")
    var galleryName: String? = null

    @FragmentUtils
    @JsonKey("firstLetter")
    var firstLetter: String? = null

    @FragmentUtils
    @JsonKey("displayName")
    var displayName: String? = null

    @FragmentUtils
    @JsonKey("position")
    var position: Long = 0

    @FragmentUtils
    @JsonKey("galleryCleanTitle")
    var galleryCleanTitle: String? = null

    @FragmentUtils
    @JsonKey("description")
    var description: String? = null

    @FragmentUtils
    @JsonKey("shortParagraphText")
    var shortParagraphText: String? = null

    @FragmentUtils
    @JsonKey("longParagraphText")
    var longParagraphText: String? = null

    @FragmentUtils
    @JsonKey("coverImageUrl")
    var coverImageUrl: String? = null

    @FragmentUtils
    @JsonKey("eventImage")
    var eventImage: String? = null

    @FragmentUtils
    @JsonKey("imageUrl")
    var imageUrl: String? = null

    @FragmentUtils
    @JsonKey("backgroundColor")
    var backgroundColor: String? = null

    @FragmentUtils
    @JsonKey("imageHeight")
    var imageHeight: Long = 0

    @FragmentUtils
    @JsonKey("imageWidth")
    var imageWidth: Long = 0

    @FragmentUtils
    @JsonKey("edition")
    var edition: String? = null

    @FragmentUtils
    @JsonKey("medium")
    var medium: JsonMedium? = null
        /**
         * Like year, videoPosition, priceInUsd, images and videoType, medium has a private setter.
         * Code outside the class can read it but cannot assign it.
         */
        private set

    @FragmentUtils
    @JsonKey("sold")
    var isSold: Boolean = false

    @FragmentUtils
    @JsonKey("visibilityStatus")
    var visibilityStatus: String? = null

    @FragmentUtils
    @JsonKey("artistName")
    var artistName: String? = null

    @FragmentUtils
    @JsonKey("artistCleanTitle")
    var artistCleanTitle: String? = null

    @FragmentUtils
    @JsonKey("roomType")
    var roomType: String? = null

    @FragmentUtils
    @JsonKey("isOnSite")
    var isOnSite: Boolean = false

    @FragmentUtils
    @JsonKey("visiblePrice")
    var isVisiblePrice: Boolean = false

    @FragmentUtils
    @JsonKey("cityName")
    var cityName: String? = null

    @FragmentUtils
    @JsonKey("hall")
    var hall: String? = null

    @FragmentUtils
    @JsonKey("showFullName")
    var showFullName: String? = null

    @FragmentUtils
    @JsonKey("materials")
    var materials: String? = null

    @FragmentUtils
    @JsonKey("managedBy")
    var managedBy: String? = null

    @FragmentUtils
    @JsonKey("shareUrl")
    var shareUrl: String? = null

    @FragmentUtils
    @JsonKey("additionalInfoUrl")
    var additionalInfoUrl: String? = null

    @FragmentUtils
    @JsonKey("ownerAccount")
    var ownerAccount: JsonOwnerAccount? = null

    @FragmentUtils
    @JsonKey("organiser")
    var organiser: JsonEventOrganizer? = null

    @FragmentUtils
    @JsonKey("recommender")
    var recommender: String? = null

    @FragmentUtils
    @JsonKey("year")
    var year: Int = 0
        private set

    @FragmentUtils
    @JsonKey("exhibition")
    var isExhibition: Boolean = false

    @FragmentUtils
    @JsonKey("exhibitionOpeningHours")
    var exhibitionOpeningHours: String? = null

    @FragmentUtils
    @JsonKey("inquiryEnabled")
    var isInquiryEnabled: Boolean = false

    @FragmentUtils
    @JsonKey("hideVenue")
    var isHideVenue: Boolean = false

    @FragmentUtils
    @JsonKey("featured")
    var isFeatured: Boolean = false

    @FragmentUtils
    @JsonKey("artworksSummaryLayout")
    var artworksSummaryLayout: String? = null

    @FragmentUtils
    @JsonKey("accountCrmGuid")
    var accountCrmGuid: String? = null

    @FragmentUtils
    @JsonKey("submissionNumber")
    var submissionNumber: String? = null

    @FragmentUtils
    @JsonKey("reservedArtwork")
    var isReservedArtworks: Boolean = false

    @FragmentUtils
    @JsonKey("showInRoom")
    var isShowInRoom: Boolean = false

    @FragmentUtils
    @JsonKey("permittedPress")
    var isPermittedPress: Boolean = false

    @FragmentUtils
    @JsonKey("featuredEvent")
    var isFeaturedEvent: Boolean = false

    /**
     * A Double, so part-minutes can be held, for example 90.5 for ninety and a half minutes.
     */
    @FragmentUtils
    @JsonKey("durationInMinute")
    var durationInMinute: Double = 0.0

    @FragmentUtils
    @JsonKey("venue")
    var venue: JVenue? = null

    @FragmentUtils
    @JsonKey("enabledInOnlineCatalog")
    var isEnabledInOnlineCatalog: Boolean = false

    @FragmentUtils
    @JsonKey("hallAndBoothInfo")
    var hallAndBoothInfo: String? = null

    @FragmentUtils
    @JsonKey("publicAfterEndedEvent")
    var isPublicAfterEndedEvent: Boolean = false

    @FragmentUtils
    @JsonKey("canSeeDetails")
    var isCanSeeDetails: Boolean = false

    @FragmentUtils
    @JsonKey("hybridShow")
    var isHybridShow: Boolean = false

    @FragmentUtils
    @JsonKey("videoPosition")
    var videoPosition: Int = 0
        private set

    @FragmentUtils
    @JsonKey("fromPrice")
    var fromPrice: Double = 0.0

    @FragmentUtils
    @JsonKey("toPrice")
    var toPrice: Double = 0.0
        /**
         * Outside this class, toPrice can be written only through setToPrice(Long), so callers
         * cannot pass a fractional amount. fromPrice above has a public Double setter and can take
         * one.
         */
        private set

    @FragmentUtils
    @JsonKey("priceInUsd")
    var priceInUsd: Double = 0.0
        private set

    @FragmentUtils
    @JsonKey("secondCurrency")
    var secondCurrency: String? = null

    /**
     * java.util.Date is mutable and the getter hands out the stored reference. A caller that
     * changes the returned Date changes this item's startDate, and the same holds for endDate.
     */
    @FragmentUtils
    @JsonKey("startDate")
    var startDate: Date? = null

    @FragmentUtils
    @JsonKey("endDate")
    var endDate: Date? = null

    /**
     * images, openingDateTimes and sponsorGalleries start as null, while the other lists start
     * empty. Only these three need a null check before they are iterated.
     */
    @FragmentUtils
    @JsonKey("images")
    var images: List<JsonArtworkImage>? = null
        private set

    @FragmentUtils
    @JsonKey("openingDateTimes")
    var openingDateTimes: List<JOpeningDateTime>? = null

    @FragmentUtils
    @JsonKey("mainSectors")
    var mainSectors: List<JsonSector> = ArrayList()

    @FragmentUtils
    @JsonKey("sectors")
    var sectors: List<JsonSector> = ArrayList()

    @FragmentUtils
    @JsonKey("additionalSectors")
    var additionalSectors: List<JsonSector> = ArrayList()

    @FragmentUtils
    @JsonKey("organisers")
    var organisers: List<String> = ArrayList()

    @FragmentUtils
    @JsonKey("accountIds")
    var accountIds: List<String> = ArrayList()

    @FragmentUtils
    @JsonKey("eventLabels")
    var eventLabels: List<JsonEventLabel> = ArrayList()

    @FragmentUtils
    @JsonKey("eventTypes")
    var eventTypes: List<JEventTypes> = ArrayList()

    @FragmentUtils
    @JsonKey("artworks")
    var artworks: List<JsonSpecialArtworks> = ArrayList()

    @FragmentUtils
    @JsonKey("videoId")
    var videoId: String? = null

    @FragmentUtils
    @JsonKey("videoType")
    var videoType: Int = 0
        private set

    @FragmentUtils
    @JsonKey("isAllDays")
    var isAllDays: Boolean = false

    @FragmentUtils
    @JsonKey("alreadyVisited")
    var isAlreadyVisited: Boolean = false

    @FragmentUtils
    @JsonKey("isMustSee")
    var isMustSee: Boolean = false

    @FragmentUtils
    @JsonKey("virtual")
    var isVirtual: Boolean = false

    @FragmentUtils
    @JsonKey("virtualUrl")
    var virtualUrl: String? = null

    @FragmentUtils
    @JsonKey("rsvpSubEventGuid")
    var rsvpSubEventGuid: String? = null

    @FragmentUtils
    @JsonKey("timezoneId")
    var timezoneId: String? = null

    @FragmentUtils
    @JsonKey("sponsorGalleries")
    var sponsorGalleries: List<Any>? = null

    @FragmentUtils
    @JsonKey("accessPermission")
    var accessPermission: String? = null

    /**
     * Unlike startDate and endDate, this is kept as a String. It has to be parsed before it can be
     * compared with them.
     */
    @FragmentUtils
    @JsonKey("dateUpdated")
    var dateUpdated: String? = null

    @FragmentUtils
    @JsonKey("framedUnitMeasure")
    var framedUnitMeasure: String? = null

    @FragmentUtils
    @JsonKey("unitMeasure")
    var unitMeasure: String? = null

    @FragmentUtils
    @JsonKey("editStatus")
    var editStatus: String? = null

    /**
     * This is the only nullable flag. Null can stand for a value that was never given, while false
     * is an explicit no.
     */
    @FragmentUtils
    @JsonKey("viewAtFair")
    var viewAtFair: Boolean? = null

    // The public setter takes a whole-number price while the stored value stays a double.
    fun setToPrice(toPrice: Long) {
        // The conversion is exact only up to 2^53. For example, 1500 is stored as 1500.0, but
        // 9007199254740993 is stored as 9007199254740992.0.
        this.toPrice = toPrice.toDouble()
    }
}
