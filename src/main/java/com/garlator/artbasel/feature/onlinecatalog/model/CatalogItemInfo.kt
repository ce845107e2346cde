/*
 * Holds one catalog entry, which may carry an artwork, gallery, artist and a show name-and-year
 * label. Its checks tell labels apart from artworks and compare the last-exhibited show of
 * entries.
 */
package com.garlator.artbasel.feature.onlinecatalog.model

import com.garlator.artbasel.model.java.JArtistDetailed
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JGalleryDetailed
import kotlin.jvm.JvmOverloads

class CatalogItemInfo @JvmOverloads constructor(
    var showNameAndYear: String? = null,
    val artwork: JArtworkDetailed? = null,
    var gallery: JGalleryDetailed? = null,
    var artist: JArtistDetailed? = null
) {

    fun isArtwork() = artwork != null

    fun isLabel() = showNameAndYear != null

    /**
     * Reduces to: the given artwork has a show name, and this entry either has no artwork or has
     * one whose show name differs. For example, two artworks with the same name give false.
     */
    fun hasDifferentShowThan(artwork: JArtworkDetailed) =
        !hasPreviousArtwork() && hasShowName(artwork) ||
                hasPreviousArtwork()
                && hasShowName(artwork)
                && !isPreviousArtworkEqualTo(artwork)

    companion object {
        // Returns a predicate that counts only entries holding an artwork, so labels are skipped.
        fun countsForOffset() = { artworkWrapper : CatalogItemInfo -> artworkWrapper.artwork != null
        }
    }

    private fun hasShowName(artwork: JArtworkDetailed) = artwork.getLastExhibitedShowNameAndYear() != null

    private fun hasPreviousArtwork() = artwork != null

    private fun isPreviousArtworkEqualTo(artwork: JArtworkDetailed) =
        this.artwork?.getLastExhibitedShowNameAndYear() == artwork.getLastExhibitedShowNameAndYear()
}
