/*
 * Holds the detailed data shown for one artwork as mutable properties, from dimensions and
 * materials to prices, event, show and space links, images and UI flags. Every property has a
 * default, so an instance can be created empty and filled in afterwards. It supplies the id, type,
 * first letter, year and price members that ICompact, JArtworkPrice and JArtworkYear ask for.
 * `JArtworkDetailed$$Parcelable` relies on the no-argument constructor: it creates a blank
 * instance and then sets its properties one by one from a parcel.
 */
package com.garlator.artbasel.model.java

import com.garlator.artbasel.json.model.JsonCurator
import com.garlator.artbasel.model.collections.items.Status
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.view.widget.Image
import org.parceler.Parcel

@Parcel
class JArtworkDetailed(
    var mId: Long = 0,
    var name: String? = null,
    var description: String? = null,
    override var year: Int = 0,
    override var endYear: Int = 0,
    var mFirstLetter: String? = null,

    var isFavourite: Boolean = false,

    var sizeUnit: String? = null,
    var framedUnitMeasure: String? = null,
    var width: Float = 0F,
    var height: Float = 0F,
    var depth: Float = 0F,
    var framedWidth: Float = 0F,
    var framedHeight: Float = 0F,
    var framedDepth: Float = 0F,

    var materials: String? = null,
    var mediumName: String? = null,
    var edition: String? = null,

    var duration: Float = 0F,
    var weight: Float = 0F,
    var volume: Float = 0F,

    var shareUrl: String? = null,
    var artistName: String? = null,
    var galleryName: String? = null,

    var eventId: Long = 0,
    var eventTitle: String? = null,

    var galleries: List<JGalleryCompact>? = null,
    var artists: List<JArtistCompact>? = null,

    var showId: Int = 0,
    var showName: String? = null,
    var showFullName: String? = null,

    var images: List<Image> = emptyList(),

    var roomType: String? = "",
    var videoId: String? = "",
    var space: JSpace? = null,
    override var lastExhibitedSpace: JSpaceCompact? = null,
    var showInRoom: Boolean? = false,
    var publicAfterEndedEvent: Boolean? = false,

    var status: Status? = null,
    var curator: JsonCurator? = null,

    var isFilterIconFilled: Boolean? = false,
    var isFavIconFilled: Boolean? = false,
    var showDisclaimer: Boolean? = false,

    var headerTitle: String? = null,
    var inquiryEnabled: Boolean? = false,

    var reservedArtworks: Boolean? = false,
    var viewAtFair: Boolean? = null,
    var visibilityStatus: String? = null,

    override var isVisiblePrice: Boolean = false,
    override var isSold: Boolean = false,

    override var priceInUsd: Double = 0.0,
    override var fromPrice: Double = 0.0,
    override var toPrice: Double = 0.0,
    override var priceInSecondCurrency: Double = 0.0,
    override var secondCurrency: String? = "",

    var accountIds: List<String>? = null,

) : JDetailed(), ICompact, JArtworkPrice, JArtworkYear {

    // A null mFirstLetter becomes an empty string, so this getter never returns null.
    override val firstLetter: String
        get() = mFirstLetter ?: ""

    override val id: Long
        get() = mId

    // Declared in the body rather than the constructor, so it starts at 0 and has to be set after
    // construction, as the parcel read does.
    var galleryId: Long = 0

    override val type: ArtBaselType
        get() = ArtBaselType.ARTWORK

    // Body properties with fixed starting values: image index 0, list selected, and not a header.
    var indexOfImage: Int = 0
    var isListSelected: Boolean = true
    var isHeader: Boolean = false

    // Builds an instance where every other property keeps its default and only isHeader is set.
    constructor(isHeader: Boolean) : this() {
        this.isHeader = isHeader
    }

    // Prefers the last exhibited show's nameAndYear and falls back to showFullName when that value
    // is null, empty or blank. For example, a nameAndYear of "  " returns showFullName, which may
    // itself be null.
    fun getLastExhibitedShowNameAndYear(): String? {
        val nameAndYear = lastExhibitedSpace?.show?.nameAndYear
        return if (!nameAndYear.isNullOrBlank()) {
            lastExhibitedSpace?.show?.nameAndYear
        } else this.showFullName
    }
}
