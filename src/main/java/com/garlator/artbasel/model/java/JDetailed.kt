/*
 * Holds a record's spaces and gallery shows and picks the last space after ordering them with
 * ExhibitedSpaceComparator.
 */
package com.garlator.artbasel.model.java

import app.comparator.ExhibitedSpaceComparator
import org.parceler.Parcel
import java.util.Collections

@Parcel
open class JDetailed {
    var spaces: List<JSpace>? = null

    var galleryShowList: List<GalleryShow>? = null

    open val lastExhibitedSpace: ShowOwner?
        get() {
            var lastSpace: JSpace? = null
            // Returns null when spaces is null or empty.
            if (spaces == null || spaces!!.isEmpty()) return lastSpace
            // Sorts the spaces list in place, so its order changes for every holder of it.
            Collections.sort(spaces!!, ExhibitedSpaceComparator())
            if (spaces != null) lastSpace = spaces!![spaces!!.size - 1]

            return lastSpace
        }
}
