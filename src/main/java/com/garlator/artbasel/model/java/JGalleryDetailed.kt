/*
 * Holds a gallery's detail data for Parceler, keeps artworks sorted by ArtworkComparator whenever
 * they are set, and orders galleries by id, then name, then address.
 */
package com.garlator.artbasel.model.java

import com.garlator.artbasel.feature.onlinecatalog.model.TYPE_ACCOUNT_GALLERY
import com.garlator.artbasel.model.interfaces.JLocationMark
import app.comparator.ArtworkComparator
import java.util.Collections
import org.parceler.Parcel

@Parcel
class JGalleryDetailed @JvmOverloads constructor(
        var id: Long = 0,
        var name: String? = null,
        var description: String? = null,
        var artists: List<JArtistCompact>? = null,
        artworks: List<JArtworkDetailed>? = null,
        var directors: List<JGalleryDirector>? = null,
        var cities: String? = null,
        var addresses: List<JAddress>? = null,
        var shareUrl: String? = null,
        var profileImageUrl: String? = null,
        var address: JAddress? = null,
        var accountId: String? = null,
        var status: String? = null,
        var placeId: String? = null,
        var activeShows: List<JShow>? = null,
        var allShows: List<JShow>? = null) : JDetailed(), JLocationMark, Comparable<JGalleryDetailed> {

    override var longitude: Double = 0.0
    override var latitude: Double = 0.0

    // Artworks are kept sorted whenever they are assigned
    var artworks: List<JArtworkDetailed>? = null
        set(value) {
            field = value
            // Sorts the passed list in place rather than a copy, and a null list is stored
            // unsorted.
            value?.apply {
                Collections.sort(this, ArtworkComparator())
            }
        }

    val isGallery: Boolean
        get() = status == TYPE_ACCOUNT_GALLERY

    override fun compareTo(other: JGalleryDetailed): Int {
        // Ids 3 and 5 give a negative result whatever the names, and null values sort before
        // non-null ones.
        return compareValuesBy(this, other, JGalleryDetailed::id, JGalleryDetailed::name, JGalleryDetailed::address)
    }

    /**
     * Must follow the artworks declaration: it routes the constructor argument through the sorting
     * setter, and running earlier would let that property's null initializer overwrite it.
     */
    init {
        this.artworks = artworks
    }
}
