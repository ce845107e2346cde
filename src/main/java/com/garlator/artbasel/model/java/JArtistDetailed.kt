/*
 * Artist model that Parceler builds and then fills property by property. Defaults on every
 * constructor parameter give it the no-argument constructor that JArtistDetailed$$Parcelable.read
 * calls.
 */
package com.garlator.artbasel.model.java

import android.text.TextUtils
import app.comparator.ArtworkComparator
import org.parceler.Parcel
import java.util.Collections

@Parcel
class JArtistDetailed
/** for Parceler */
constructor(
        var id: Long = 0,
        name: String? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var imageUrl: String? = null,
        var galleries: List<JGalleryCompact>? = null,
        artworks: List<JArtworkDetailed>? = null,
        var shareUrl: String? = null) : JDetailed() {
    // Kept apart from name so the getter can fall back. TextUtils.isEmpty treats "" like null, so
    // rawName "" with firstName "A" and lastName "B" yields "A B".
    private var rawName: String? = name
    // Falls back to "firstName lastName" when no explicit name is set
    var name: String?
        get() = if (!TextUtils.isEmpty(this.rawName)) rawName else "$firstName $lastName"
        set(name) {
            rawName = name
        }

    var artworks: List<JArtworkDetailed>? = null
        set(artworks) {
            field = artworks
            if (artworks != null) {
                Collections.sort(artworks, ArtworkComparator())
            }
        }

    // Must stay below the artworks declaration, because initializers run in source order: the =
    // null default runs first, then the constructor list goes through the sorting setter.
    init {
        this.artworks = artworks
    }
}
