/*
 * Carries an artwork id, an Image and two origin flags to MediaPlayerActivity, and reads them back
 * through getters keyed by the same strings. The Image travels wrapped by Parceler and is
 * unwrapped on read.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garlator.artbasel.activities.MediaPlayerActivity
import com.garlator.artbasel.view.widget.Image
import org.parceler.Parcels

class MediaPlayerIntent : Intent {

    /** Constructs new intent from scratch  */
    constructor(packageContext: Context?, artworkId: Long, image: Image, isFromOVR: Boolean, isFromSpecialSector: Boolean) : super(packageContext, MediaPlayerActivity::class.java) {
        putExtra("extra_artwork_id", artworkId)
        putExtra("extra_from_ovr", isFromOVR)
        putExtra("EXTRA_FROM_SPECIAL_SECTOR", isFromSpecialSector)
        putExtra("extra_image", Parcels.wrap(image))
    }

    constructor(intent: Intent?) : super(intent)

    fun getArtworkId(): Long {
        // Returns 0 when no id was stored.
        return getLongExtra("extra_artwork_id", 0)
    }

    fun getImage(): Image {
        // API 33 and up use the typed getParcelableExtra overload, while older versions fall back
        // to the untyped one. Both results go through Parcels.unwrap.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra("extra_image", Parcelable::class.java)
        } else {
            getParcelableExtra<Parcelable?>("extra_image")
        }.let { base -> Parcels.unwrap<Image>(base) }
    }

    fun isFromOvr(): Boolean {
        return getBooleanExtra("extra_from_ovr", false)
    }
    fun isFromSpecialSector(): Boolean {
        return getBooleanExtra("EXTRA_FROM_SPECIAL_SECTOR", false)
    }
}
