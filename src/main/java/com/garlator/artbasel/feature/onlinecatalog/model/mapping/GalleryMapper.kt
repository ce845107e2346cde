/*
 * Builds the compact gallery model either from the JSON gallery or from an already mapped detailed
 * gallery. Each overload has its own pair of helpers for the primary city and the count of other
 * locations. The JSON path also maps and filters the address list and copies the first letter and
 * share URL. The detailed path sets only id, name, the location fields and the image URL.
 */
package com.garlator.artbasel.feature.onlinecatalog.model.mapping

import com.garlator.artbasel.json.model.JsonAddress
import com.garlator.artbasel.json.model.JsonGallery
import com.garlator.artbasel.model.java.JAddress
import com.garlator.artbasel.model.java.JGalleryCompact
import com.garlator.artbasel.model.java.JGalleryDetailed
import io.reactivex.Observable
import io.reactivex.functions.Function
import app.widgets.AndroidUtils

class GalleryMapper : Function<JsonGallery, JGalleryCompact> {

    override fun apply(jsonGallery: JsonGallery): JGalleryCompact {
        val galleryCompact = JGalleryCompact()
        galleryCompact.mId = jsonGallery.id
        // The filter here affects only mAddresses; the two lines below read the unfiltered JSON
        // address list.
        galleryCompact.mAddresses = jsonGallery.addresses
            ?.let { Observable.fromIterable(it) }
            ?.map(Mappers.addressMapper())
            ?.filter { it.hasLocation() && it.isDisplayableAddress }
            ?.toList()
            ?.blockingGet()
        galleryCompact.name = jsonGallery.name
        galleryCompact.mFirstLetter = jsonGallery.firstLetter
        galleryCompact.mPrimaryLocation = getPrimaryLocationFromJson(jsonGallery.addresses)
        galleryCompact.mOtherLocationCount = getOtherLocationCountFromJson(jsonGallery.addresses)
        galleryCompact.mProfileImageUrl = jsonGallery.imageUrl
        galleryCompact.mShareUrl = jsonGallery.shareUrl
        return galleryCompact
    }

    /**
     * Returns the city of the first address that is primary and has a non-blank city, else an
     * empty string; a primary address with a blank city is skipped.
     */
    private fun getPrimaryLocationFromJson(addresses: List<JsonAddress>?): String {
        if (addresses != null) {
            for (address in addresses) {
                if (!AndroidUtils.isBlank(address.city) && address.isPrimary) {
                    return address.city ?: ""
                }
            }
        }
        return ""
    }

    /**
     * Counts every address but one, whatever its flags: three addresses give 2, one or none give
     * 0.
     */
    private fun getOtherLocationCountFromJson(addresses: List<JsonAddress>?): Int {
        return if (addresses != null && addresses.isNotEmpty()) {
            addresses.size - 1
        } else 0
    }

    /**
     * Location and count come from the detailed gallery's address list, which the detailed mapper
     * has already filtered.
     */
    fun apply(galleryDetailed: JGalleryDetailed): JGalleryCompact {
        val galleryCompact = JGalleryCompact()
        galleryCompact.mId = galleryDetailed.id
        galleryCompact.name = galleryDetailed.name
        galleryCompact.mPrimaryLocation = getPrimaryLocation(galleryDetailed.addresses)
        galleryCompact.mOtherLocationCount = getOtherLocationCount(galleryDetailed.addresses)
        galleryCompact.mProfileImageUrl = galleryDetailed.profileImageUrl
        return galleryCompact
    }

    /**
     * Same rule as the JSON variant, reading the primary property of the mapped address.
     */
    private fun getPrimaryLocation(addresses: List<JAddress>?) : String {
        if (addresses != null) {
            for (address in addresses) {
                if (!AndroidUtils.isBlank(address.city) && address.primary) {
                    return address.city ?: ""
                }
            }
        }
        return ""
    }

    private fun getOtherLocationCount(addresses: List<JAddress>?): Int {
        return if (addresses != null && addresses.isNotEmpty()) {
            addresses.size - 1
        } else 0
    }



}
