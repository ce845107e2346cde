package app.artworks2

import app.ext.getLastOrNull
import app.paging.PagedListLoader
import app.presenter.DisposableViewModel
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogItemInfo
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.ArtworkPageWrapMapper
import com.garlator.artbasel.feature.onlinecatalog.model.mapping.GalleryOverviewArtworkMapper
import com.garlator.artbasel.feature.onlinecatalog.model.repository.ArtworkRepository
import com.garlator.artbasel.model.Page
import io.reactivex.Observable
import io.reactivex.Single

class ArtworkListFragment(
    private val compact: Boolean
) : DisposableViewModel() {
    /**
     * Passed to the repository with every page request; set it before onLoad.
     */
    var artworkId: Long = 0

    private lateinit var mArtworkListController: PagedListLoader<Page>
    /**
     * Read only inside createNextPageRequest, so it must be set before the first page request runs
     * rather than before construction.
     */
    lateinit  var mArtworkRepository : ArtworkRepository

    init {
        setupListController()
    }

    override fun onCleared() {
        super.onCleared()

        mArtworkListController.disposeAll()
    }

    override fun onLoad() {
        mArtworkListController.load()
    }

    fun refreshList() {
        mArtworkListController.loadMoreIfNeeded()
    }

    /**
     * Compact mode fetches two artworks per request and the full list fetches twenty.
     */
    private fun pageSize() = if (compact) 2 else 20

    private fun setupListController() {
        mArtworkListController =
            PagedListLoader<Page>(object : PagedListLoader.ListLoaderCallback<Page> {
                override fun itemsOf(response: Page): List<CatalogItemInfo> {
                    return response.items
                }

                override fun hasMorePages(response: Page): Boolean {
                    return response.hasMore
                }

                override fun showError(cause: Throwable) {
                    onError(cause)
                }

                override fun showItems(allElements: List<CatalogItemInfo>, hasMorePages: Boolean) {
                    // The view may be gone by the time a page arrives, and the result is then
                    // dropped.
                    val view = view as OnlineCatalogView? ?: return

                    // An empty result makes the view refresh instead of showing an empty list.
                    if (allElements.isEmpty()) {
                        view.refreshArtworks()
                    } else {
                        view.setLoading(false)
                        view.showArtworks(allElements)
                    }
                }

                override fun setLoadingMore(isLoadingMore: Boolean) {
                    (view as OnlineCatalogView?)?.setLoading(isLoadingMore)
                }

                override fun setRefreshing(isRefreshing: Boolean) {
                }

                override fun createFirstPageRequest(itemSize: Int): Single<Page> {
                    val request = Single.never<Page>()

                    return request
                }

                override fun onError(cause: Throwable) {
                    (view as OnlineCatalogView?)?.showError(cause)
                }

                override fun createNextPageRequest(pageLimit: Int): Single<Page> {
                    val request =
                        mArtworkRepository
                            .getGalleryArtworks(
                                artworkId,
                                pageLimit,
                                pageSize()
                            )
                    val mapped =
                        request.let { originalRequest: Observable<Page> ->
                            if (compact) {
                                // Map to artwork objects with base info
                                originalRequest.map(GalleryOverviewArtworkMapper())
                            } else {
                                originalRequest
                            }
                        }

                    // Wrap items as CatalogItemInfo
                    return Single.fromObservable(mapped.map(ArtworkPageWrapMapper(mArtworkListController.items.getLastOrNull() as CatalogItemInfo?)))
                }
            })
        mArtworkListController.setFilterPredicate(CatalogItemInfo.countsForOffset())
    }
}
