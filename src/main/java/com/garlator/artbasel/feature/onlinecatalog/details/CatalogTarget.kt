/*
 * Models what a catalog details screen points at: each subclass pairs an id with a fixed
 * ArtBaselType, and create maps a type back to the matching subclass.
 */
package com.garlator.artbasel.feature.onlinecatalog.details

import com.garlator.artbasel.model.enums.ArtBaselType

sealed class CatalogTarget(open var id: Long,
                           val type: ArtBaselType) {
    data class Gallery(override var id: Long) : CatalogTarget(id, ArtBaselType.GALLERY)
    data class Artist(override var id: Long) : CatalogTarget(id, ArtBaselType.ARTIST)
    data class Event(override var id: Long) : CatalogTarget(id, ArtBaselType.EVENT)
    data class ArtworkTarget(override var id: Long,
                       val eventId: Long? = null,
                       val hasPrice: Boolean = false) : CatalogTarget(id, ArtBaselType.ARTWORK)

    data class Invalid(override var id: Long) : CatalogTarget(id, ArtBaselType.INVALID)

    companion object {
        /**
         * Any type without its own branch, including INVALID, becomes Invalid rather than failing.
         * An artwork built here keeps the defaults, so create(7, ARTWORK) gives ArtworkTarget(7,
         * null, false).
         */
        fun create(id: Long, type: ArtBaselType): CatalogTarget {
            return when (type) {
                ArtBaselType.ARTIST -> Artist(id)
                ArtBaselType.ARTWORK -> ArtworkTarget(id)
                ArtBaselType.EVENT -> Event(id)
                ArtBaselType.GALLERY -> Gallery(id)
                else -> Invalid(id)
            }
        }
    }
}
