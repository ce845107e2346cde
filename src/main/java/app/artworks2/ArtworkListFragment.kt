/*
 * Loads a gallery's artworks page by page for an OnlineCatalogView and forwards results, loading
 * state and errors to it. A PagedListLoader built in init drives the paging. Its callback object
 * turns each offset into a repository request for artworkId, reduces pages to overview entries in
 * compact mode, wraps them as CatalogItemInfo, and reads items and the has-more flag back from the
 * Page response. onBind starts loading, refreshList asks for more, and onUnbind disposes the
 * loader's subscriptions.
 */
package app.artworks2

import app.ext.getLastOrNull
import app.paging.PagedListLoader
import app.presenter.DisposableViewModel
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.ArtworkPageWrapMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.GalleryOverviewArtworkMapper
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.model.Page
import com.garlator.artbasel.model.java.JArtworkDetailed
import io.reactivex.Observable
import io.reactivex.Single

class ArtworkListFragment(
    private val compact: Boolean
) : DisposableViewModel() {
    /**
     * Read each time a page request is built, so a new value applies from the next request on.
     */
    var artworkId: Long = 0

    private lateinit var mArtworkListController: PagedListLoader
    /**
     * Must be assigned before the loader asks for a page, since reading an unassigned lateinit
     * property throws.
     */
    lateinit  var mArtworkRepository : ArtworkRepository

    init {
        // Runs during construction, so the loader exists before onBind, onUnbind or refreshList
        // use it.
        setupListController()
    }

    override fun onUnbind() {
        super.onUnbind()

        mArtworkListController.disposeAll()
    }

    override fun onBind() {
        mArtworkListController.load()
    }

    fun refreshList() {
        mArtworkListController.loadMoreIfNeeded()
    }

    private fun pageSize() = if (compact) 2 else 20

    private fun setupListController() {
        mArtworkListController =
            PagedListLoader(object : PagedListLoader.ListLoaderCallback {
                override fun parseItems(response: Any): List<Any>? {
                    // The response must be a Page; null entries are dropped before the items reach
                    // the loader.
                    return (response as Page<*>).items.filterNotNull()
                }

                override fun hasNext(response: Any): Boolean {
                    return (response as Page<*>).hasMore
                }

                override fun showError(cause: Throwable) {
                    onError(cause)
                }

                override fun showItems(items: List<Any>, source: Boolean) {
                    @Suppress("UNCHECKED_CAST")
                    val allElements = items as List<CatalogItemInfo>
                    val view = model as OnlineCatalogView? ?: return

                    // An empty batch asks the view to refresh instead of clearing the loading
                    // state; a null model ends the call earlier with nothing shown.
                    if (allElements.isEmpty()) {
                        view.refreshArtworks()
                    } else {
                        view.setLoading(false)
                        view.showArtworks(allElements)
                    }
                }

                override fun setLoadingMore(isLoadingMore: Boolean) {
                    (model as OnlineCatalogView?)?.setLoading(isLoadingMore)
                }

                override fun setRefreshing(isRefreshing: Boolean) {
                }

                override fun createFirstPageRequest(offset: Int): Single<Any> {
                    return Single.never<Any>()
                }

                override fun onError(cause: Throwable) {
                    (model as OnlineCatalogView?)?.showError(cause)
                }

                // The wrap mapper is given the loader's last item (null when the list is empty) as
                // it stands when the request is built, not when the response arrives.
                override fun createNextPageRequest(offset: Int): Single<Any> {
                    val request =
                        mArtworkRepository
                            .getGalleryArtworks(
                                artworkId,
                                offset,
                                pageSize()
                            )
                    val mapped =
                        request.let { originalRequest: Observable<CatalogPage<JArtworkDetailed>> ->
                            if (compact) {
                                // Map to artwork objects with base info
                                originalRequest.map(GalleryOverviewArtworkMapper())
                            } else {
                                originalRequest
                            }
                        }

                    // Wrap items as CatalogItemInfo
                    return Single.fromObservable<Any>(mapped.map(ArtworkPageWrapMapper(mArtworkListController.items.getLastOrNull() as CatalogItemInfo?)))
                }
            })
        // Each item is cast to CatalogItemInfo before the predicate from countsForOffset runs, so
        // the loader must hold only that type.
        mArtworkListController.setFilterPredicate { CatalogItemInfo.countsForOffset()(it as CatalogItemInfo) }
    }
}
