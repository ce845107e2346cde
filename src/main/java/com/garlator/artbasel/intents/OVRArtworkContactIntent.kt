/*
 * Builds the Intent for ContactArtworkActivity, holding a Parceler-wrapped JArtworkDetailed and a
 * special-sector flag, and reads both back on the receiving side. The building constructor also
 * fires an analytics event, so tracking happens whenever the intent is built, not when the
 * activity starts. The copy constructor tracks nothing.
 */
package com.garlator.artbasel.intents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import analytics.AnalyticsTracker2
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.ui.contactartwork.ContactArtworkActivity
import org.parceler.Parcels

class OVRArtworkContactIntent : Intent {

    val artwork: JArtworkDetailed
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra("EXTRA_ARTWORK_DETAILED", Parcelable::class.java)
        } else {
            getParcelableExtra<Parcelable?>("EXTRA_ARTWORK_DETAILED")
        }.let { base -> Parcels.unwrap<JArtworkDetailed>(base) }

    /**
     * JvmName keeps the Java getter name getIsSpecialSectorRoom.
     */
    @JvmName("getIsSpecialSectorRoom")
    fun isSpecialSectorRoom(): Boolean {
        return getBooleanExtra("EXTRA_IS_SPECIAL_SECTOR_ROOM", false)
    }

    /**
     * Constructs new intent from scratch
     *
     * @param packageContext context which is needed to activate
     *                       ContactArtworkActivity
     * @param artwork        related artwork
     */
    constructor(packageContext: Context?,
                artwork: JArtworkDetailed?,
                isSpecialSectorRoom: Boolean? = false
    ) : super(packageContext, ContactArtworkActivity::class.java) {
        // Only an explicit true counts as the special-sector case; false and null both take the
        // OVR enquiry branch.
        if (isSpecialSectorRoom == true) {
            AnalyticsTracker2.trackLandeToSalesEnquiry(artwork?.id)
        } else {
            AnalyticsTracker2.trackOvrSalesEnquiry(artwork?.id)
        }
        putExtra("EXTRA_ARTWORK_DETAILED", Parcels.wrap(artwork))
        putExtra("EXTRA_IS_SPECIAL_SECTOR_ROOM", isSpecialSectorRoom)
    }

    constructor(intent: Intent) : super(intent)
}
