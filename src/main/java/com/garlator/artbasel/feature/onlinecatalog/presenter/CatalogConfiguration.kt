/*
 * Holds the filter, paging and display settings for one catalog item query as a mutable
 * Parceler-annotated data class. The companion Parcelable writer and reader flatten it field by
 * field.
 */
package com.garlator.artbasel.feature.onlinecatalog.presenter

import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.model.JEvent
import org.parceler.Parcel

@Parcel
data class CatalogConfiguration @JvmOverloads constructor(
    var showId           : String? = null,
    var relationship     : String? = null,
    var isOnlineShow     : Boolean? = false,
    var sectorFilterIds  : String? = null,
    var startYear           : String? = null,
    var endYear             : String? = null,
    var locations        : String? = null,
    var city             : JCity? = null,
    var eventId          : Long? = null,
    var sortBy           : String? = null,
    var shareUrl         : String? = null,
    var detailedList: Boolean? = false,
    var descending       : Boolean? = false,
    var ownerAccountId   : String? = null,
    var jEvent           : JEvent? = null,
    var fields  : String? = null,
    var themeColor       : String? = null,
    var isOvr            : Boolean? = false
    ) {

    /**
     * These are declared outside the constructor, so they are left out of the generated equals,
     * hashCode, toString and copy.
     */
    var mediumFilterIds  : String? = null
    var onlyShowFavorites: Boolean = false
    var pageToken        : String? = null
    var searchQuery      : String? = null
    var specialSectorFilter : Boolean = false

    /**
     * Always returns ITEMS_REQUEST, whatever the other fields hold.
     */
    val requestType : String
        get() = ITEMS_REQUEST

    // Copies the constructor properties; the body properties keep their defaults
    fun copy() = copy(
        showId = showId,
        sectorFilterIds = sectorFilterIds,
        city = city,
        startYear = startYear,
        endYear = endYear,
        locations = locations
    )

    /**
     * Private, so the request type string can be reached only through requestType.
     */
    private companion object {
        private const val ITEMS_REQUEST = "itemDetails"
    }
}
