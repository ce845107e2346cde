/*
 * Holds one artwork record for RootJsonModel: sizes, prices, years, gallery, show and event links,
 * media and images. Most properties have private setters, so other code can read them but not
 * assign them. A few, such as width, height, visibilityStatus, curator and eventTitle, stay
 * writable. Several text getters turn null or empty into "", and numeric fields start at 0 unless
 * noted.
 */
package com.garlator.artbasel.json.model

import android.text.TextUtils
import java.util.Date

class JsonArtwork : RootJsonModel  {

    companion object {
        const val MANAGED_BY_GALLERY = "GALLERY"
    }


    override var id = 0L

    override var updatedDate: Date? = null

    override var isActive = false

    /**
     * Same pattern as JsonArtist: this sits beside the generated setActive setter.
     */
    fun setIsActive(isActive: Boolean) {
        this.isActive = isActive
    }

    private var artistId = 0L
        set(value) {
            field = value
        }
        get() = field

    private var artistImageUrl: String? = null
        set(value) {
            field = value
        }
        get() = field

    var artistName: String? = null
        private set

    var videoPosition = 0

    /**
     * Nullable, so an unset value stays distinct from false; viewAtFair and publicAfterEndedEvent
     * work the same way.
     */
    var showInRoom: Boolean? = null

    var reservedArtwork = false

    var inquiryEnabled: Boolean = false


    var sponsorGalleries: List<JsonGallery>? = null
        private set

    var sponsorArtists: List<JsonArtist>? = null
        private set

    var firstLetter: String? = null

    var width = 0f

    var height = 0f

    var depth = 0f
        private set

    var framedWidth = 0f

    var framedHeight = 0f

    var framedDepth = 0f

    private var unitMeasure: String? = null
    /**
     * Returns "" for a null or empty unit, so the result is never null despite the nullable type.
     */
    fun getUnitMeasure(): String? {
        return if (TextUtils.isEmpty(unitMeasure)) "" else unitMeasure
    }

    private var framedUnitMeasure: String? = null
    fun getFramedUnitMeasure(): String? {
        return if (TextUtils.isEmpty(framedUnitMeasure)) "" else framedUnitMeasure
    }

    /**
     * The framed unit has this public setter; the unframed one has none in this class.
     */
    fun setFramedUnitMeasure(framedUnitMeasure: String?) {
        this.framedUnitMeasure = framedUnitMeasure
    }

    var weightInKilogram = 0f
        private set

    var volumeInCubicMetre = 0f
        private set

    var priceInUsd = 0.0
        private set

    var materials: String? = null
        private set

    var roomType: String? = null
        private set

    var medium: JsonMedium? = null
        private set

    var edition: String? = null
        private set

    var visibilityStatus: String? = null

    var showPlacement: JsonSpace? = null
        private set

    var viewAtFair: Boolean? = null
        private set

    var description: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    var sold = false
        private set

    var managedBy: String? = null
        private set

    var shareUrl: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    var curator: JsonCurator? = null

    var fromPrice = 0.0
        private set

    var priceInSecondCurrency = 0.0
        private set

    var secondCurrency: String? = null
        private set

    var fromYear = 0
        private set

    var toPrice = 0.0
        private set

    var toYear = 0
        private set

    var endYear = 0
        private set

    var durationInMinute = 0f
        private set

    var year = 0
        private set

    var videoId: String? = null
        private set

    var galleryName: String? = null
        private set

    var galleryId = 0L

    var showId = 0
        private set

    var showName: String? = null
        private set

    var showFullName: String? = null
        private set

    var eventId = 0L
        private set

    var eventTitle: String? = null

    /**
     * Starts at -1 rather than 0, unlike the other numeric fields.
     */
    var videoType: Int = -1
        private set

    var displayName: String? = null
        private set

    /**
     * Starts true, unlike sold and reservedArtwork, which start false.
     */
    var visiblePrice = true
        private set

    var publicAfterEndedEvent: Boolean? = null

    /**
     * Stays null until assigned, and only this class can assign it.
     */
    var images: List<JsonArtworkImage>? = null
        private set

}
