package app.gallery.detail

import android.location.Location
import app.ui.common.DetailsView
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.patloew.rxlocation.FusedLocation

/**
 * The gallery detail screen as GalleryListPresenter drives it: it shows the loaded gallery and
 * hands on location fixes for the locations tab.
 */
interface GalleryDetailViewContract : DetailsView {
    val isNetworkAvailable: Boolean
    val locationProvider: FusedLocation

    fun showGallery(gallery: JGalleryDetailed)
    fun updateLocation(currentLocation: Location?)
}
