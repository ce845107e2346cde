/*
 * Converts a gallery JSON model into the detailed gallery model. The constructor takes the scalar
 * fields, then four private steps set the address list, directors, shows with spaces, and single
 * address on that same instance. Each step receives the object and returns it, and each writes
 * different fields, so the chain order only decides the order of assignment. Nested collections go
 * through RxJava Observables and are collected with blockingGet, so the whole mapping runs
 * synchronously on the caller's thread.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import com.garlator.artbasel.json.model.JsonAddress
import com.garlator.artbasel.json.model.JsonDirector
import com.garlator.artbasel.json.model.JsonGallery
import com.garlator.artbasel.json.model.JsonSpace
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.garlator.artbasel.model.java.JShow
import io.reactivex.Observable
import io.reactivex.functions.Function

class GalleryDetailsMapper : Function<JsonGallery, JGalleryDetailed> {

    @Throws(Exception::class)
    override fun apply(jsonGallery: JsonGallery): JGalleryDetailed {
        return JGalleryDetailed(
            jsonGallery.id,
            jsonGallery.name,
            jsonGallery.description,
            null,
            null,
            null,
            jsonGallery.jalvoVoCities,
            null,
            jsonGallery.shareUrl,
            jsonGallery.imageUrl,
            null,
            jsonGallery.accountId,
            jsonGallery.status,
            jsonGallery.placeId
        )
            .run { withAddresses(this, jsonGallery.addresses) }
            .run { withDirectors(this, jsonGallery.directors) }
            .run { withShowSectorBooths(this, jsonGallery.showSectorBooths) }
            .run { withAddress(this, jsonGallery.address) }
    }

    @Throws(Exception::class)
    fun apply(galleries: List<JsonGallery>?): List<JGalleryDetailed> {
        // A null input list yields an empty list rather than null; an exception from any one
        // gallery propagates and aborts the whole list.
        return galleries?.map { apply(it) } ?: emptyList()
    }

    private fun withAddresses(detailed: JGalleryDetailed, addresses: List<JsonAddress>?) : JGalleryDetailed {
        // A null list leaves addresses null, not empty; mapped addresses failing either check are
        // dropped, so three addresses with one failing leave two.
        val JAddresses = addresses
            ?.let { Observable.fromIterable(it) }
            ?.map(Mappers.addressMapper())
            ?.filter { it.hasLocation() && it.isDisplayableAddress }
            ?.toList()
            ?.blockingGet()

        detailed.addresses = JAddresses
        return detailed
    }

    private fun withAddress(detailed: JGalleryDetailed, address: JsonAddress?): JGalleryDetailed {
        // The single address is mapped without the location and displayable filter applied to the
        // address list.
        val JGalleryAddressDetailed = address
            ?.let { Mappers.addressMapper().apply(it) }

        detailed.address = JGalleryAddressDetailed
        return detailed
    }

    private fun withDirectors(detailed: JGalleryDetailed, directors: List<JsonDirector>?) : JGalleryDetailed {
        val JDirectors = directors
            ?.let { Observable.fromIterable(it) }
            ?.map(Mappers.directorMapper())
            ?.toList()
            ?.blockingGet()

        detailed.directors = JDirectors
        return detailed
    }

    private fun withShowSectorBooths(detailed: JGalleryDetailed, spaces: List<JsonSpace>?) : JGalleryDetailed {
        // Only spaces whose JSON sector has main equal to true survive; a missing sector, a null
        // flag or false drops the space before mapping.
        val showSectorBooths = spaces
            ?.filter { it.sector?.main == true }
            ?.let { Observable.fromIterable(it) }
            ?.map(Mappers.space())
            ?.toList()
            ?.blockingGet()

        // Several spaces can carry the same show, so shows are deduplicated by id, keeping the
        // first one seen: main-sector spaces for shows 5, 5 and 7 give allShows [5, 7].
        // activeShows keeps only shows whose status equals Active ignoring case, while spaces
        // keeps every main-sector space, duplicates included.
        detailed.allShows = showSectorBooths
            ?.map { it.mShow }
            ?.distinctBy { it?.id } as List<JShow>?

        detailed.activeShows = showSectorBooths
            ?.filter { it.mShow?.status?.equals("Active", true) == true }
            ?.map { it.mShow }
            ?.distinctBy { it?.id } as List<JShow>?

        detailed.spaces = showSectorBooths
        return detailed
    }

}
