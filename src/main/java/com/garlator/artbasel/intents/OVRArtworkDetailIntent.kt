/*
 * Builds and reads the Intent that opens OVRArtworkDetailActivity. Three constructors each write a
 * different subset of extras: artwork with collection options, artwork plus the full
 * JArtworkDetailed and an ended-event flag, or a share URL without an artwork id. Getters fall
 * back to 0, an empty string or false for any key a constructor skipped.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garlator.artbasel.feature.ovr.artworkdetail.OVRArtworkDetailActivity
import com.garlator.artbasel.model.java.ArtworkOffsetCalculator
import com.garlator.artbasel.model.java.JArtworkDetailed
import org.parceler.Parcels

class OVRArtworkDetailIntent : Intent {
    val artwork: JArtworkDetailed?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra("ARTWORK_DETAILS", Parcelable::class.java)
        } else {
            getParcelableExtra<Parcelable?>("ARTWORK_DETAILS")
        }.let { base -> Parcels.unwrap<JArtworkDetailed>(base) }

    /**
     * Returns 0 when absent, as with intents built by the share-URL constructor, which writes no
     * artwork id.
     */
    val artworkId: Long
        get() = getLongExtra("EXTRA_ARTWORK_ID", 0)

    /**
     * The constructors may store a null collectionName, and this getter maps a missing or null
     * value to an empty string.
     */
    val collectionName: String
        get() = getStringExtra("EXTRA_COLLECTION_NAME") ?: ""

    fun getEventId(): Long {
        return getLongExtra("EXTRA_EVENT_ID", 0)
    }

    val galleryId: Long
        get() = getLongExtra("EXTRA_GALLERY_ID", 0)

    /**
     * Uses the same two-path read as artwork, under EXTRA_OFFSET_DATA, which every building
     * constructor writes.
     */
    val offsetCalculator: ArtworkOffsetCalculator?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra("EXTRA_OFFSET_DATA", Parcelable::class.java)
        } else {
            getParcelableExtra<Parcelable?>("EXTRA_OFFSET_DATA")
        }.let { base -> Parcels.unwrap<ArtworkOffsetCalculator>(base) }

    @JvmName("getIsPublicAfterEndedEvent")
    fun isPublicAfterEndedEvent(): Boolean {
        return getBooleanExtra("PUBLIC_AFTER_ENDED_EVENT", false)
    }

    val showId: String
        get() = getStringExtra("EXTRA_SHOW_ID") ?: ""
    val isAddToCollection: Boolean
        get() = getBooleanExtra("EXTRA_IS_ADD_TO_COLLECTION", false)

    fun getShareUrl(): String {
        return getStringExtra("EXTRA_SHARE_URL") ?: ""
    }

    /**
     * Writes the key the share-URL constructor uses, so calling it overwrites that value. Passing
     * null makes getShareUrl return its empty-string default.
     */
    fun setShareUrl(shareUrl: String?) {
        putExtra("EXTRA_SHARE_URL", shareUrl)
    }

    /**
     * Constructs new intent from scratch
     *
     * @param packageContext            context which is needed to activate
     * OVRArtworkDetailActivity
     * @param artworkOffsetCalculator   object for calculating data offsets
     */
    @JvmOverloads constructor(packageContext: Context?,
                              showId: String?,
                              eventId: Long?,
                              galleryId: Long?,
                              artworkId: Long?,
                              artworkOffsetCalculator: ArtworkOffsetCalculator?,
                              isAddToCollection: Boolean = false,
                              collectionName: String? = null
    ) : super(packageContext, OVRArtworkDetailActivity::class.java) {
        // @JvmOverloads gives Java callers forms without the trailing isAddToCollection and
        // collectionName. The ids are nullable Longs stored boxed; getLongExtra still reads them,
        // and a null id reads back as 0.
        putExtra("EXTRA_GALLERY_ID", galleryId)
        putExtra("EXTRA_EVENT_ID", eventId)
        putExtra("EXTRA_SHOW_ID", showId)
        putExtra("EXTRA_ARTWORK_ID", artworkId)
        putExtra("EXTRA_OFFSET_DATA", Parcels.wrap(artworkOffsetCalculator))
        putExtra("EXTRA_IS_ADD_TO_COLLECTION", isAddToCollection)
        putExtra("EXTRA_COLLECTION_NAME", collectionName)
    }

    constructor(packageContext: Context?,
                showId: String?,
                eventId: Long?,
                galleryId: Long?,
                artworkId: Long?,
                artworkOffsetCalculator: ArtworkOffsetCalculator?,
                publicAfterEndedEvent: Boolean,
                artwork: JArtworkDetailed?
    ) : super(packageContext, OVRArtworkDetailActivity::class.java) {
        putExtra("EXTRA_GALLERY_ID", galleryId)
        putExtra("EXTRA_EVENT_ID", eventId)
        putExtra("EXTRA_SHOW_ID", showId)
        putExtra("EXTRA_ARTWORK_ID", artworkId)
        putExtra("EXTRA_OFFSET_DATA", Parcels.wrap(artworkOffsetCalculator))
        // ARTWORK_DETAILS has no EXTRA_ prefix; the artwork getter reads the same bare key.
        putExtra("PUBLIC_AFTER_ENDED_EVENT", publicAfterEndedEvent)
        putExtra("ARTWORK_DETAILS", Parcels.wrap(artwork))
    }

    constructor(packageContext: Context?,
                showId: String?,
                eventId: Long?,
                shareUrl: String?,
                galleryId: Long?,
                artworkOffsetCalculator: ArtworkOffsetCalculator?
    ) : super(packageContext, OVRArtworkDetailActivity::class.java) {
        // Here shareUrl sits between eventId and galleryId, unlike the other constructors. No
        // artwork id, collection data or artwork object is written, so those getters return their
        // defaults.
        putExtra("EXTRA_GALLERY_ID", galleryId)
        putExtra("EXTRA_EVENT_ID", eventId)
        putExtra("EXTRA_SHOW_ID", showId)
        putExtra("EXTRA_OFFSET_DATA", Parcels.wrap(artworkOffsetCalculator))
        putExtra("EXTRA_SHARE_URL", shareUrl)
    }

    constructor(intent: Intent) : super(intent)
}
