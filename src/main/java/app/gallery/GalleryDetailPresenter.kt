/*
 * Loads a gallery's details and then its shows, and pushes both to the model as
 * GalleryOverViewContract. reload builds a fresh verifier and subject, fetches details and stores
 * them in gallery, then calls loadGalleryShows. When the shows arrive, showGallery updates the
 * view and emits the gallery's spaces once into the subject. The verifier combines those spaces
 * with the map settings and hands the result to its consumer, which writes them back and shows the
 * gallery again. Because the subject is completed after that one emission, initSpaceMapVerifier
 * has to run before each new load.
 */
package app.gallery

import app.gallery.detail.GalleryDetailUseCase
import app.ui.common.BaseDetailFragment
import com.garlator.artbasel.feature.floormap.model.repository.FloorMapRepository
import com.garlator.artbasel.feature.onlinecatalog.model.GallerySpaceMapVerifier
import com.garlator.artbasel.feature.onlinecatalog.model.SpaceMapVerifier
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository
import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JGalleryDetailed
import com.garlator.artbasel.model.java.JSpace
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class GalleryDetailPresenter : BaseDetailFragment() {
    lateinit var mArtworkRepository: ArtworkRepository
    lateinit var galleryDetailUseCase: GalleryDetailUseCase
    lateinit var floorMapRepository: FloorMapRepository
    lateinit var galleryRepository: GalleryRepository
    private var spaceMapVerifier: SpaceMapVerifier? = null

    private var gallery: JGalleryDetailed? = null
    private var spacesSubject: PublishSubject<List<JSpace>> = PublishSubject.create()

    /**
     * Ends any earlier verifier and replaces the subject, because a completed PublishSubject
     * cannot emit again.
     */
    private fun initSpaceMapVerifier() {
        spaceMapVerifier?.onDestroy()
        spacesSubject = PublishSubject.create()
        spaceMapVerifier = GallerySpaceMapVerifier(
            spacesSubject.hide(),
            floorMapRepository.getMapSettings().toObservable(),
            Consumer { spaces ->
                gallery?.spaces = spaces
                // The consumer uses the current gallery field, not the object passed to
                // showGallery, and does nothing while that field is null.
                if (gallery != null) {
                    (model as GalleryOverViewContract?)?.showGallery(gallery!!)
                }
            }
        )
    }

    /**
     * This returns its argument at once. The shows are attached later in the subscriber, which
     * then calls showGallery.
     */
    private fun loadGalleryShows(galleryDetailed: JGalleryDetailed): JGalleryDetailed {
        addDisposable(galleryRepository.getGalleryShow(galleryDetailed.accountId, 3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ galleryShowList ->
                galleryDetailed.galleryShowList = galleryShowList
                showGallery(galleryDetailed)
            }, {
                // If the model is detached, errors are dropped quietly.
                if (model != null) {
                    (model as GalleryOverViewContract).showError(it)
                    (model as GalleryOverViewContract).showLoading(false)
                }
            })
        )
        return galleryDetailed
    }

    private fun showGallery(gallery: JGalleryDetailed) {
        (model as GalleryOverViewContract).showLoading(false)

        (model as GalleryOverViewContract).showGallery(gallery)
        (model as GalleryOverViewContract).showOnlineShows(gallery)

        // A PublishSubject only delivers to subscribers already attached, so the verifier built in
        // initSpaceMapVerifier must exist first. A gallery with null spaces sends an empty list.
        spacesSubject.onNext(gallery.spaces.orEmpty())
        spacesSubject.onComplete()
    }

    override val type: ArtBaselType?
        get() = ArtBaselType.GALLERY

    override fun canToggleFavorite(): Boolean {
        return mArtworkRepository.getUserService().isLoggedIn()
    }

    override fun onStart() {
        super.onStart()

        // Ends the current verifier and subject. Only reload makes new ones.
        spaceMapVerifier?.onDestroy()
        spacesSubject.onComplete()
    }

    override fun onBind() {
        super.onBind()

        // A gallery that is already loaded is kept when binding again; only its shows are requested.
        if (gallery == null) {
            reload()
        } else {
            loadGalleryShows(gallery!!)
        }
    }

    override fun reload() {
        initSpaceMapVerifier()
        // No schedulers are set here, so these callbacks run wherever the use case's stream
        // delivers.
        addDisposable(galleryDetailUseCase.detailsFor(elementId)
            .subscribe(
                {
                    // The gallery is stored even if the model is gone, so the next onBind only
                    // reloads shows instead of fetching details again.
                    gallery = it
                    if (model != null) {
                        loadGalleryShows(it)
                    }
                },
                {
                    if (model != null) {
                        (model as GalleryOverViewContract).showError(it)
                        (model as GalleryOverViewContract).showLoading(false)
                    }
                }
            )
        )
    }
}
