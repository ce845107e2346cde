/*
 * Drives a paged catalog list for a CatalogView, feeding it pages from a CatalogOnlineRepository
 * through a PagedListLoader whose callback object turns each CatalogPage into items, a has-more
 * flag and a stored total. Search text, the favorites flag, the city location and the sector and
 * medium filter ids are all written into the shared CatalogConfiguration. A reload or idle refresh
 * then makes the loader request pages again using that updated state. Page 0 requests clear the
 * configuration's page token before fetching. Binding starts the first load, onStart disposes the
 * loader's work, and refresh calls are debounced before asking the loader for more.
 */
package ui.catalog

import android.text.TextUtils
import catalogview.CatalogView
import com.garlator.artbasel.feature.onlinecatalog.model.CatalogPage
import com.garlator.artbasel.feature.onlinecatalog.model.repository.CatalogOnlineRepository
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.model.enums.FilterType
import filters.FilterItem
import filters.FilterSelectionListener
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import app.log.LogForest
import io.reactivex.android.schedulers.AndroidSchedulers
import app.paging.PagedListLoader
import app.presenter.DisposableViewModel
import app.widgets.AndroidUtils
import java.util.concurrent.TimeUnit

class CatalogPresenter internal constructor(
        private val repository: CatalogOnlineRepository<*, *>,
        private val mode: Int,
        private val configuration: CatalogConfiguration
) : DisposableViewModel(), FilterSelectionListener {

    /** The attached view, or null while none is attached. */
    private val view: CatalogView?
        get() = model as? CatalogView

    /**
     * Total item count taken from the most recently parsed page.
     */
    private var totalItems: Int = 0
    /**
     * Refresh requests, which the init block debounces so that a burst of refresh() calls yields
     * one loadMoreIfNeeded.
     */
    private val refreshSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Bridges the loader to this presenter: requests go to the repository, results go through
     * showResults, and loading and error states go straight to the view when one is attached.
     */
    private val paginator = PagedListLoader(object : PagedListLoader.ListLoaderCallback {
        override fun createFirstPageRequest(pageNumber: Int): Single<Any> {
            // Page 0 means a fresh list, so the stored token for continuing paging is dropped
            // first.
            if (pageNumber == 0) {
                resetPageToken()
            }

            // With mode 1 and a blank query the first request never emits, so nothing arrives
            // until a query is applied; otherwise the repository's cached first page is used.
            return if (isSearchMode) {
                Single.never<Any>()
            } else {
                repository.getCachedFirstCatalogPage() as Single<Any>
            }
        }

        override fun createNextPageRequest(nextPage: Int): Single<Any> {
            return loadPage(nextPage) as Single<Any>
        }

        override fun showItems(items: List<Any>, isFirst: Boolean) {
            showResults(items, isFirst)
        }

        override fun onError(e: Throwable) {
            view?.showLoadError(e)
        }

        override fun showError(e: Throwable) {
            view?.showError(e)
        }

        override fun setLoadingMore(loading: Boolean) {
            view?.setLoadingMore(loading)
        }

        override fun setRefreshing(loading: Boolean) {
            view?.setRefreshing(loading)
        }

        override fun parseItems(items: Any): List<Any>? {
            return parsePage(items as CatalogPage<*>) as List<Any>
        }

        override fun hasNext(items: Any): Boolean {
            return pageHasMore(items as CatalogPage<*>)
        }

        private fun parsePage(page: CatalogPage<*>): List<*> {
            // Every parsed page overwrites the total, so it reflects the latest response.
            setTotalItems(page.totalItems)
            return page.items
        }

        private fun pageHasMore(page: CatalogPage<*>): Boolean {
            return page.hasMore
        }
    })

    val showId: String?
        get() = configuration.showId

    val itemCount: Int
        get() = paginator.items?.size ?: 0

    /**
     * True only for mode 1 with a blank search query, not for every search in mode 1.
     */
    private val isSearchMode: Boolean
        get() = mode == 1 && AndroidUtils.isBlank(configuration.searchQuery)

    init {
        // Calls at 0, 100 and 250 ms are each under 200 ms apart, so only one loadMoreIfNeeded
        // runs, at 450 ms, on the main thread; the subscription is registered for disposal with
        // the view model.
        addDisposable(refreshSubject
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { paginator.loadMoreIfNeeded() })
    }

    private fun resetPageToken() {
        configuration.pageToken = null
    }

    private fun loadPage(nextPage: Int): Single<*> {
        // Returns an empty, final page with a zero total instead of calling the repository.
        if (isSearchMode && AndroidUtils.isBlank(configuration.searchQuery)) {
            return Single.just(CatalogPage(listOf<Any>(), false, 0))
        }

        if (nextPage == 0) {
            resetPageToken()
        }

        // Each page request also starts a filter-group fetch for the show, registered for
        // disposal; a failure becomes an empty list, and filters are shown only when the result is
        // non-empty and a view is attached.
        val page = repository.getCatalogPage(nextPage, configuration)
        val showId = configuration.showId
        if (showId != null) {
            addDisposable(repository.getTalbeTo(showId)
                    .onErrorReturnItem(emptyList())
                    .subscribe { filterGroups ->
                        if (view != null && filterGroups.isNotEmpty()) {
                            view?.showFilters(filterGroups)
                        }
                    })
        }

        // The page Single is returned unsubscribed; the loader subscribes to it.
        return page
    }

    private fun applySearch(query: CharSequence, onlyFavorites: Boolean) {
        // A configured city is encoded as latitude, longitude and radius joined by colons, e.g.
        // 47.5, 7.6 and 10 give "47.5:7.6:10".
        val singleCity = configuration.city
        if (singleCity != null) {
            configuration.locations = singleCity.latitude.toString() + ":" +
                    singleCity.longitude + ":" +
                    singleCity.radius
        }
        configuration.searchQuery = query.toString()
        configuration.onlyShowFavorites = onlyFavorites
        // Reloading after the configuration is updated makes the following requests use the new
        // query and favorites flag.
        paginator.reload()
    }

    private fun showResults(results: List<*>, isReset: Boolean) {
        if (view != null) {
            // Empty results outside the blank-query mode clear the list and show an empty state;
            // favorites-only lists outside mode 1 get their own empty message.
            if (!isSearchMode && results.isEmpty()) {
                view?.showItems(emptyList<Any>(), false)
                if (mode != 1 && configuration.onlyShowFavorites) {
                    view?.showEmptyFavorites()
                } else {
                    view?.showEmptyResults()
                }
            } else {
                // isReset comes from the loader's isFirst flag and tells the view whether to
                // replace or append.
                view?.showItems(results, isReset)
                view?.setEmptyViewVisible(false)
            }
        }
    }

    fun refresh() {
        refreshSubject.onNext(true)
    }

    /**
     * Hides the empty state, then defers to the loader's refreshIfIdle to request pages with the
     * current configuration.
     */
    fun clearResults() {
        if (view != null) {
            view?.setEmptyViewVisible(false)
        }

        paginator.refreshIfIdle()
    }

    fun search(query: CharSequence) {
        applySearch(query, false)
    }

    fun searchFavorites(query: CharSequence) {
        applySearch(query, true)
    }

    fun setTotalItems(totalItems: Int) {
        this.totalItems = totalItems
    }

    override fun onFiltersSelected(selectedFilters: List<FilterItem>) {
        // Both filter fields are cleared first so deselected groups do not carry over; an empty
        // selection just refreshes with no filters.
        configuration.sectorFilterIds = null
        configuration.mediumFilterIds = null

        if (selectedFilters.isEmpty()) {
            clearResults()
            return
        }

        val secotrIds = mutableListOf<String>()
        val mediumIds = mutableListOf<String>()
        // Sector ids "a" and "b" plus medium id "c" give sectorFilterIds "a,b" and mediumFilterIds
        // "c"; any other filter type is only logged.
        for (i in selectedFilters.indices) { //each selected filter
            val selectedFilter = selectedFilters[i]
            when (selectedFilter.filterType) {  //check, which group (filter type) the selected item belongs to

                FilterType.SECTOR -> secotrIds.add(selectedFilter.id)
                FilterType.MEDIUM -> mediumIds.add(selectedFilter.id)

                else -> {
                    LogForest.withTag("FILTER")
                            .info("Can't handle filter type %s", selectedFilter.filterType.name)
                }
            }
        }

        // A group with no selections stays null rather than becoming an empty string.
        if (secotrIds.isNotEmpty()) {
            configuration.sectorFilterIds = TextUtils.join(",", secotrIds)
        }

        if (mediumIds.isNotEmpty()) {
            configuration.mediumFilterIds = TextUtils.join(",", mediumIds)
        }

        clearResults()

    }

    /**
     * Disposes the loader's outstanding work when the lifecycle starts; loading is begun by
     * onBind.
     */
    override fun onStart() {
        super.onStart()
        paginator.disposeAll()
    }

    override fun onBind() {
        paginator.load()
    }

    companion object
}
