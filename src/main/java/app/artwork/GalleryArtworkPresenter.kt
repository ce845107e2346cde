/*
 * Loads the artworks of one ovrId page by page for an artwork detail view, keeping each loaded
 * artwork in the offset calculator's sparse array under its absolute offset. Requests run on the
 * io scheduler and report on the main thread through observers that store the page, update
 * totalItems and then call the ArtworkDetailView model. loadInitialArtworks fetches the first
 * page, finds currentArtworkId in it and may fetch gallery account details for sharing before
 * display; selectArtwork fetches more pages when the calculator asks. mGalleryRepository must be
 * set before any load, and onUnbind cancels running requests.
 */
package app.artwork

import app.presenter.DisposableViewModel
import app.widgets.ShareParams
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.feature.onlinecatalog.model.repository.GalleryRepository
import com.garlator.artbasel.json.model.JsonGallery
import com.garlator.artbasel.model.java.ArtworkOffsetCalculator
import com.garlator.artbasel.model.java.GalleryAccount
import com.garlator.artbasel.model.java.JArtworkDetailed
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GalleryArtworkPresenter(
    private val ovrId: Long,
    private val account: GalleryAccount?,
    private val artworkId: Long?,
    private val mOffsetCalculator: ArtworkOffsetCalculator,
    private val currentArtworkId: Long
) : DisposableViewModel() {

    /**
     * Holds the latest artwork request; selectArtwork overwrites it, so earlier page requests are
     * tracked through pageDisposables instead.
     */
    private var artworksDisposable: DisposableSingleObserver<CatalogPage<JArtworkDetailed>>? = null
    private var accountDisposable: Disposable? = null
    private val pageDisposables = CompositeDisposable()
    var selectedArtwork: JArtworkDetailed? = null
        private set
    /**
     * Must be assigned before any load method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGalleryRepository: GalleryRepository

    override fun onBind() {}

    override fun onUnbind() {
        super.onUnbind()
        artworksDisposable?.dispose()
        accountDisposable?.dispose()
        // clear disposes every page request but leaves the container usable on the next bind,
        // unlike dispose.
        pageDisposables.clear()
    }

    /**
     * Observer for pages fetched while scrolling: the page is stored and passed to setArtworks,
     * and failures are only printed, with no progress or error shown.
     */
    private fun createPageObserver(offset: Int): DisposableSingleObserver<CatalogPage<JArtworkDetailed>> {
        return object : DisposableSingleObserver<CatalogPage<JArtworkDetailed>>() {
            override fun onSuccess(t: CatalogPage<JArtworkDetailed>) {
                handlePage(t)
                dispose()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
            }

            private fun handlePage(catalogPage: CatalogPage<JArtworkDetailed>) {
                mOffsetCalculator.totalItems = catalogPage.totalItems
                val artworks = catalogPage.items
                storeArtworks(offset, artworks)
                (model as ArtworkDetailView?)?.setArtworks(artworks)
            }
        }
    }

    /**
     * Keys run consecutively from offset and an existing key is never overwritten. Example: offset
     * 20 with three artworks gives keys 20, 21 and 22; if 21 was already stored, its old artwork
     * stays.
     */
    private fun storeArtworks(offset: Int, artworks: List<JArtworkDetailed>) {
        var nextOffset = offset
        for (artwork in artworks) {
            if (mOffsetCalculator.sparseArrayArtworks.indexOfKey(nextOffset) < 0) {
                mOffsetCalculator.sparseArrayArtworks.put(nextOffset, artwork)
            }
            nextOffset++
        }
    }

    /**
     * Observer for the first page: on failure it hides progress and hands the error to the view.
     */
    private fun createArtworksObserver(offset: Int): DisposableSingleObserver<CatalogPage<JArtworkDetailed>> {
        return object : DisposableSingleObserver<CatalogPage<JArtworkDetailed>>() {
            override fun onSuccess(t: CatalogPage<JArtworkDetailed>) {
                handleArtworksPage(t)
                dispose()
            }

            override fun onError(e: Throwable) {
                (model as ArtworkDetailView?)?.showProgress(false)
                (model as ArtworkDetailView?)?.onError(e)
                dispose()
            }

            private fun handleArtworksPage(catalogPage: CatalogPage<JArtworkDetailed>) {
                mOffsetCalculator.totalItems = catalogPage.totalItems
                val artworks = catalogPage.items
                storeArtworks(offset, artworks)
                val artworkList = ArrayList(artworks)
                // currentItem becomes the index inside this page, not an absolute offset; if
                // currentArtworkId is not in the page, currentItem keeps its old value.
                for (index in artworkList.indices) {
                    if (artworkList[index].mId == currentArtworkId) {
                        mOffsetCalculator.currentItem = index
                        break
                    }
                }
                // With no model the safe call yields null, and toString turns it into the text
                // "null".
                ShareParams.shareKey = (model as ArtworkDetailView?)?.getScreenName().toString()
                // Source and text start empty and are filled only when gallery details load.
                ShareParams.shareSource = ""
                ShareParams.shareText = ""

                // Only gallery accounts wait for account details before display; with no account,
                // or a non-gallery one, the page shows at once.
                if (account != null) {
                    if (account.isGallery) {
                        subscribeAccountDetails(artworkList)
                    } else {
                        (model as ArtworkDetailView?)?.displayArtworks(artworkList)
                        (model as ArtworkDetailView?)?.showProgress(false)
                    }
                } else {
                    (model as ArtworkDetailView?)?.displayArtworks(artworkList)
                    (model as ArtworkDetailView?)?.showProgress(false)
                }
            }
        }
    }

    /**
     * This and loadGalleryDetails both assign accountDisposable, so onUnbind cancels only the most
     * recent details request.
     */
    private fun subscribeAccountDetails(artworks: List<JArtworkDetailed>) {
        accountDisposable = mGalleryRepository.getGalleryAccountDetails(account?.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(createDetailsObserver(artworks))
    }

    fun loadGalleryDetails(arrayList: List<JArtworkDetailed>, id: String?) {
        accountDisposable = mGalleryRepository.getGalleryAccountDetails(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(createDetailsObserver(arrayList))
    }

    /**
     * A failed details request still shows the artworks, and the share source and text keep their
     * earlier values.
     */
    private fun createDetailsObserver(artworks: List<JArtworkDetailed>): DisposableSingleObserver<JsonGallery> {
        return object : DisposableSingleObserver<JsonGallery>() {
            override fun onSuccess(t: JsonGallery) {
                handleGallery(t)
                dispose()
            }

            override fun onError(e: Throwable) {
                (model as ArtworkDetailView?)?.displayArtworks(artworks)
                (model as ArtworkDetailView?)?.showProgress(false)
                dispose()
            }

            private fun handleGallery(gallery: JsonGallery) {
                // A missing website or logo URL becomes an empty string.
                ShareParams.shareSource = gallery.website ?: ""
                ShareParams.shareText = gallery.logoImageUrl ?: ""
                (model as ArtworkDetailView?)?.displayArtworks(artworks)
                (model as ArtworkDetailView?)?.showProgress(false)
            }
        }
    }

    fun loadInitialArtworks() {
        (model as ArtworkDetailView?)?.showProgress(true)
        // The request sends the calculator's current totalItems along with the start offset.
        val offset = mOffsetCalculator.initialOffset
        artworksDisposable = mGalleryRepository.getOVRArtworks(artworkId, ovrId, offset, mOffsetCalculator.totalItems)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(createArtworksObserver(offset))
    }

    fun getCurrentItemIndex(): Int {
        return mOffsetCalculator.currentItem
    }

    /**
     * SparseArray keeps its keys sorted, so the list follows offset order and gaps close up: keys
     * 0, 1 and 20 become list indices 0, 1 and 2.
     */
    fun getArtworkList(): List<JArtworkDetailed> {
        val artworks = ArrayList<JArtworkDetailed>()
        val sparseArray = mOffsetCalculator.sparseArrayArtworks
        for (i in 0 until sparseArray.size()) {
            sparseArray.keyAt(i)
            artworks.add(sparseArray.valueAt(i))
        }
        return artworks.toList()
    }

    fun getTotalItems(): Int {
        return mOffsetCalculator.totalItems
    }

    fun selectArtwork(offset: Int, fromScroll: Boolean, jArtworkDetailed: JArtworkDetailed) {
        selectedArtwork = jArtworkDetailed
        // getOffset runs before callAPI is read; a page is requested only when callAPI is true,
        // starting at the returned index.
        val index = mOffsetCalculator.getOffset(offset, fromScroll)
        if (mOffsetCalculator.callAPI) {
            artworksDisposable = mGalleryRepository.getOVRArtworks(artworkId, ovrId, index, mOffsetCalculator.totalItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createPageObserver(index))
            // Every page request is added here, so onUnbind cancels all of them and not only the
            // latest.
            artworksDisposable?.let { pageDisposables.add(it) }
        }
    }
}
