package app.gallery

import com.garlator.artbasel.model.java.JGalleryDetailed
import app.ui.common.DetailsView

/**
 * The gallery overview page as GalleryDetailPresenter drives it.
 */
interface GalleryOverViewContract : DetailsView {
    fun showLoading(loading: Boolean)
    fun showGallery(gallery: JGalleryDetailed)
    fun showOnlineShows(jGalleryDetailed: JGalleryDetailed)
    fun currentGalleryId(): Long
}
