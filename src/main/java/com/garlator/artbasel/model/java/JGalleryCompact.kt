package com.garlator.artbasel.model.java

import android.location.Location
import com.garlator.artbasel.model.collections.items.Status
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.ui.location.distanceBetween
import org.parceler.Parcel

@Parcel
class JGalleryCompact : ICompact, CombinedListNode {

    var mImageUrl: String? = null
    var mAddresses: List<JAddress>? = null
    var mId: Long = 0
    var mOtherLocationCount: Int = 0
    var showId: Long = 0
    @get:JvmName("getmShareUrl")
    @set:JvmName("setmShareUrl")
    var mShareUrl: String? = null
    /**
     * Reads substitute an empty string for a null mName, so callers of name never see null. Writes
     * go straight to mName.
     */
    var name: String?
        get() = mName ?: ""
        set(mName) {
            this.mName = mName
        }
    var mPrimaryLocation: String? = null

    override var id: Long
        get() = mId
        set(value) {
            mId = value
        }

    var mName: String? = null
    var mFirstLetter: String? = null
    var mProfileImageUrl: String? = null

    override var firstLetter: String?
        get() = mFirstLetter
        set(value) {
            mFirstLetter = value
        }

    var status: Status? = null
    var headerTitle: String? = null

    /**
     * Function check if gallery have any location, if any coordinate is zero, then there is no location

     */
    private val hasLocation: Boolean
        get() = addressLocation.latitude != 0.0 && addressLocation.longitude != 0.0

    /**
     * Function returning distance from user
     */
    override fun getDistanceInMeters(currentUserLocation: Location): Float {
        // if distance is not set yet - calculate it
        if (mDistanceInMeters == 0f && hasLocation) {
            // Zero doubles as "not yet computed", so the result is cached after the first call.
            // Without a location it stays 0 and is retried on every call.
            mDistanceInMeters = currentUserLocation.distanceBetween(addressLocation)
        }
        return mDistanceInMeters
    }

    override val addressLocation: Location get() {
        return Location("").apply {
            // Only the first address supplies coordinates, and a null or empty list yields 0,0,
            // which hasLocation treats as no location.
            val addresses = mAddresses
            if (addresses != null && addresses.isNotEmpty()) {
                val address = addresses[0]
                latitude = address.latitude
                longitude = address.longitude
            } else {
                latitude = 0.0
                longitude = 0.0
            }
        }
    }

    override val modelType: String get() {
        return "Gallery"
    }

    override val titleString: String get() {
        return name!!
    }

    override val type: ArtBaselType get() {
        return ArtBaselType.GALLERY
    }

    private var mDistanceInMeters: Float = 0.0f
}
