package app.gallery

import com.garlator.artbasel.model.java.JGalleryDetailed
import viewmodel3.LocationDetailContract

/**
 * The gallery overview page as GalleryDetailPresenter drives it.
 */
interface GalleryOverViewContract : LocationDetailContract {
    fun showLoading(loading: Boolean)
    fun showGallery(gallery: JGalleryDetailed)
    fun showOnlineShows(jGalleryDetailed: JGalleryDetailed)
    fun showError(error: Throwable?)
    fun currentGalleryId(): Long
}
