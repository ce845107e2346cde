/*
 * Lightweight space record holding a type, favorite and visited flags, a show, location strings
 * and a sector, serialized by Parceler via JSpaceCompact$$Parcelable.
 */
package com.garlator.artbasel.model.java

import com.garlator.artbasel.model.enums.ArtBaselType
import org.parceler.Parcel

@Parcel
class JSpaceCompact : ShowOwner {

    var artbaselType: ArtBaselType? = null
    var visited: Boolean = false
    var artbaselItemIsFavorite: Boolean = false
    override var show: JShow? = null
    var hall: String? = null
    var zoneId: String? = null
    var text: String? = null
    var artbaselItemId: Long = 0

    // region for sector representation
    var sector: JSector? = null
    var booth: String? = null
    // endregion

    fun isArtbaselItemFavorite(): Boolean {
        // Exposes the artbaselItemIsFavorite field under an is-prefixed accessor name.
        return artbaselItemIsFavorite
    }

}
