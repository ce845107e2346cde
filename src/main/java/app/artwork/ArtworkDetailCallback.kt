package app.artwork

import android.view.View
import com.garlator.artbasel.model.JEvent

/**
 * The screen that hosts an artwork pager: it shows the pager's header, the contact button and the
 * room's colour, and hands the pages the room's event, show and share link.
 */
interface ArtworkDetailCallback {
    /** The artwork now shown, for tracking. */
    fun onArtworkViewed(artworkId: Long)

    /** The room's colour (its hex code) changed with the artwork shown. */
    fun onThemeColorChanged(hexColorCode: String)

    /** Shows the contact button only for artworks that take inquiries. */
    fun setInquiryEnabled(inquiryEnabled: Boolean)

    /** Shows the pager's header view in the collapsing toolbar. */
    fun displayArtworksPager(viewShowroom: View)

    fun getEvent(): JEvent?

    fun getCurrentEvent(): JEvent? = getEvent()

    fun getShowId(): String

    fun getShareUrl(): String
}
