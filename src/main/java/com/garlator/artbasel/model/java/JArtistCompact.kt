/*
 * Holds an artist's compact listing data as mutable fields and exposes id, first letter and a
 * fixed ARTIST type through ICompact. Parceler serializes it via JArtistCompact$$Parcelable, which
 * writes the fields in its own order.
 */
package com.garlator.artbasel.model.java

import com.garlator.artbasel.model.collections.items.Status
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.view.widget.Image
import org.parceler.Parcel

@Parcel
class JArtistCompact : ICompact {
    var mId: Long = 0
    var mName: String? = null
    var mFirstLetter: String? = null
    var showId: Long = 0
    var shareUrl: String? = null
    var headerTitle: String? = null
    var mImageUrl: String? = null
    var status: Status? = null

    private var images: List<Image>? = null

    override val id: Long
        get() = mId

    override val type: ArtBaselType
        get() = ArtBaselType.ARTIST

    override val firstLetter: String?
        get() = mFirstLetter
}
