package artwork.details

import app.ui.common.DetailsView
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtistCompact
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.model.java.JGalleryCompact
import com.garlator.artbasel.model.java.JSector
import com.garlator.artbasel.model.java.JSpace

/**
 * The artwork detail screen that ArtworkDetailsPresenter drives.
 */
interface ArtworkDetailsView : DetailsView {
    /** True while the screen is hosted by the OVR artwork activity. */
    val isOvrMode: Boolean

    val artBaselType: ArtBaselType

    /** True once the gallery and artist links have been added. */
    val isContentLoaded: Boolean

    /** The artwork handed over from the list, or null when it must be loaded. */
    fun getDisplayedArtwork(): JArtworkDetailed?

    fun showArtwork(artwork: JArtworkDetailed)

    fun showSector(sector: JSector)

    fun showSpace(space: JSpace)

    fun showGalleries(galleries: List<JGalleryCompact>)

    fun showArtists(artists: List<JArtistCompact>)
}
