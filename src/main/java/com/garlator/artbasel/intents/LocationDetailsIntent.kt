/*
 * Packs an address and a detailed gallery into the intent for the location details screen and
 * unpacks them there. Both objects go through Parceler: wrap turns them into Parcelable extras,
 * and the getters read the Parcelable back and unwrap it to the model type.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.garlator.artbasel.feature.onlinecatalog.details.gallery.locations.detail.LocationDetailsActivity
import com.garlator.artbasel.model.java.JAddress
import com.garlator.artbasel.model.java.JGalleryDetailed
import org.parceler.Parcels

class LocationDetailsIntent : Intent {

    constructor(intent: Intent) : super(intent)

    constructor(context: Context, jGalleryDetailed: JGalleryDetailed, jAddress: JAddress) : super(context, LocationDetailsActivity::class.java) {
        putExtra(EXTRA_ADDRESS, Parcels.wrap(jAddress))
        putExtra(EXTRA_GALLERY, Parcels.wrap(jGalleryDetailed))
    }

    /**
     * On Android 13 (TIRAMISU) and later the type-checked overload is used, with Parcelable as the
     * class because the stored object is Parceler's wrapper rather than JAddress itself. Older
     * versions use the untyped call.
     */
    fun getAddress(): JAddress? {
        return Parcels.unwrap<JAddress>(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getParcelableExtra(EXTRA_ADDRESS, Parcelable::class.java)
            else
                getParcelableExtra<Parcelable>(EXTRA_ADDRESS)
        )
    }

    /**
     * Reads the gallery extra the same way getAddress reads the address.
     */
    fun getGallery(): JGalleryDetailed? {
        return Parcels.unwrap<JGalleryDetailed>(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getParcelableExtra(EXTRA_GALLERY, Parcelable::class.java)
            else
                getParcelableExtra<Parcelable>(EXTRA_GALLERY)
        )
    }

    private companion object {

        private const val EXTRA_ADDRESS = "EXTRA_ADDRESS"
        private const val EXTRA_GALLERY = "EXTRA_GALLERY"
    }
}
