/*
 * Holds a space's artworks, artists, galleries, booth, sector and show, and derives whether booth,
 * hall and sector details are present.
 */
package com.garlator.artbasel.model.java

import org.parceler.Parcel
import utils.StringUtil

@Parcel
class JSpace : ShowOwner {

    var artworks: MutableList<JArtworkDetailed>? = null

    var artists: MutableList<JArtistCompact>? = null
    var boothName: String? = null
    var hall: String? = null
    var zoneId: String? = null

    var galleries: MutableList<JGalleryCompact>? = null
    var booth: JBooth? = null
    var sector: JSector? = null
    var mShow: JShow? = null

    // Backed by mShow
    override var show: JShow?
        get() = mShow
        set(show) {
            mShow = show
        }

    /**
     * Uses booth.name when a JBooth is set and falls back to the boothName string otherwise.
     */
    fun hasBooth(): Boolean {
        return !StringUtil.isEmpty(if (booth == null) boothName else booth!!.name)
    }

    fun hasHall(): Boolean {
        val booth = booth
        // With a booth set, the hall name comes from booth.hall; otherwise it comes from the hall
        // string.
        return if (booth == null) !StringUtil.isEmpty(hall) else !StringUtil.isEmpty(booth.hall!!.name)
    }

    fun hasSector(): Boolean {
        val sector = sector
        // Returns false when sector is null or its name is empty per StringUtil.isEmpty.
        return sector != null && !StringUtil.isEmpty(sector.name)
    }

}
