package com.garlator.artbasel.model.java

import app.comparator.ExhibitedSpaceComparator
import org.parceler.Parcel
import java.util.Collections

@Parcel
open class JDetailed {
    var spaces: List<JSpace>? = null

    var galleryShowList: List<GalleryShow>? = null

    /**
     * Sorts spaces in place with ExhibitedSpaceComparator, then returns the last one. Returns null
     * when spaces is null or empty.
     */
    open val lastExhibitedSpace: ShowOwner?
        get() {
            var s: JSpace? = null
            if (spaces == null || spaces!!.isEmpty()) return s
            Collections.sort(spaces!!, ExhibitedSpaceComparator())
            if (spaces != null) s = spaces!![spaces!!.size - 1]

            return s
        }
}
