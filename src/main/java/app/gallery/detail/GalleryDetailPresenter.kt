/*
 * Drives the gallery detail screen. On bind it asks for one location fix and, unless a gallery is
 * already held, loads details through GalleryDetailUseCase, then fetches the gallery's shows
 * before handing everything to the view. A failed show fetch still displays the gallery; a failed
 * detail fetch dismisses details, shows the error and stops loading.
 */
package app.gallery.detail

import android.location.Location
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository
import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.google.android.gms.location.LocationRequest
import app.ui.common.BaseDetailFragment
import app.widgets.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GalleryListPresenter : BaseDetailFragment() {
    companion object {}
    lateinit var mArtworkRepository: ArtworkRepository
    lateinit var galleryRepository: GalleryRepository
    lateinit var galleryDetailUseCase: GalleryDetailUseCase
    /**
     * Set on the first successful load; while it is non-null, onBind does not reload.
     */
    private var gallery: JGalleryDetailed? = null

    override fun onBind() {
        super.onBind()
        requestCurrentLocation()

        gallery ?: reload()
    }

    override val type: ArtBaselType?
        get() = ArtBaselType.GALLERY

    override fun canToggleFavorite(): Boolean = mArtworkRepository.getUserService().isLoggedIn()

    /**
     * On success the gallery is stored, and shows are loaded only if a view is still bound. On
     * failure a present view is told to dismiss details, show the error and stop loading.
     */
    override fun reload() {
        addDisposable(galleryDetailUseCase.detailsFor(elementId)
                .subscribe(
                        { detailed ->
                            gallery = detailed
                            model?.run {
                                detailed.loadGalleryShows()
                            }
                        }, { exception ->
                    val viewContract = model as GalleryDetailViewContract?
                    if (viewContract != null) {
                        viewContract.run {
                            onDetailsDismissed()
                            showError(exception)
                            setLoading(false)
                        }
                    }
                }
                ))
    }

    /**
     * Runs only when the view reports isNetworkAvailable. It asks for a single high-accuracy
     * update, gives up after 5 seconds, and ignores every error, including that timeout.
     */
    private fun requestCurrentLocation() {
        val view = model as GalleryDetailViewContract
        if (view.isNetworkAvailable) {
            val request = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setNumUpdates(1)
            addDisposable(view.locationProvider.updates(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(5L, TimeUnit.SECONDS)
                    .subscribe({ location: Location -> (model as GalleryDetailViewContract).updateLocation(location) }, { }))
        }
    }

    /**
     * Requests shows for this gallery's accountId with 3 as the second argument; success stores
     * them in galleryShowList, and either outcome shows the gallery.
     */
    private fun JGalleryDetailed.loadGalleryShows() = apply {
        addDisposable(galleryRepository.getGalleryShow(accountId, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    galleryShowList = it
                    showGalleryDetail(this)
                }, {
                    showGalleryDetail(this)
                }))
    }

    /**
     * The share text is the fixed site base followed by shareUrl; a null or empty shareUrl hides
     * the share menu item instead.
     */
    private fun showGalleryDetail(detailed: JGalleryDetailed) {
        val view = model as GalleryDetailViewContract

        view.run {
            setLoading(false)
            detailed.run {
                showGallery(this)
                onDetailsDismissed()
                if (!shareUrl.isNullOrEmpty()) {
                    onShareTextReady("https://www.fair.example$shareUrl")
                } else {
                    hideShareMenuItem()
                }
            }
        }
    }
}
