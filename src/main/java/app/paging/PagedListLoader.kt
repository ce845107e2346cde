/*
 * Loads a list in pages through a callback that builds the requests and renders the results,
 * running each request on the IO scheduler and delivering it on the Android main thread. There are
 * three kinds of request: initial, refresh and load-more. Each has its own observer, which is
 * recreated for every request and disposes itself on completion, so an undisposed observer marks
 * that kind as in flight. Refresh replaces the stored items and load-more appends to them, and
 * both update hasMore; the initial request only displays its result.
 */
package app.paging

import app.ext.isNetworkConnected
import com.garlator.artbasel.app.ArtBaselApplication
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class PagedListLoader(private val callback: ListLoaderCallback) {

    interface ListFilter {
        fun countMatching(elements: List<Any>): Int
    }

    interface ListLoaderCallback {
        fun parseItems(response: Any): List<Any>?
        fun setRefreshing(refreshing: Boolean)
        fun hasNext(response: Any): Boolean
        fun createNextPageRequest(offset: Int): Single<Any>?
        fun setLoadingMore(loading: Boolean)
        fun showError(e: Throwable)
        fun createFirstPageRequest(offset: Int): Single<Any>
        fun showItems(items: List<Any>, source: Boolean)
        fun onError(e: Throwable)
    }

    /**
     * Each observer is non-null once its kind of request has been made; isActive treats a disposed
     * one as idle.
     */
    private var refreshObserver: DisposableSingleObserver<Any>? = null
    private var loadMoreObserver: DisposableSingleObserver<Any>? = null
    private var initialObserver: DisposableSingleObserver<Any>? = null
    private var filter: ListFilter? = null
    var items: MutableList<Any>? = null
        private set
    private var hasMore = false

    private fun createInitialObserver() {
        initialObserver = object : DisposableSingleObserver<Any>() {
            // Shows the first result with source true but neither stores it in items nor sets
            // hasMore, so loadMoreIfNeeded stays blocked until a refresh succeeds.
            override fun onSuccess(response: Any) {
                dispose()
                val parsed = callback.parseItems(response)
                if (parsed != null) {
                    callback.showItems(parsed, true)
                }
            }

            override fun onError(e: Throwable) {
                dispose()
                callback.onError(e)
            }
        }
    }

    private fun createRefreshObserver() {
        refreshObserver = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(response: Any) {
                // A null parse leaves items null, which skips showItems below and makes later
                // load-more appends do nothing.
                items = callback.parseItems(response)?.toMutableList()
                hasMore = callback.hasNext(response)
                // Disposing before setRefreshing makes isRefreshing read false, so the callback is
                // told the refresh has ended.
                dispose()
                val currentItems = items
                if (currentItems != null) {
                    callback.showItems(currentItems, false)
                }
                callback.setRefreshing(isRefreshing)
            }

            override fun onError(e: Throwable) {
                dispose()
                callback.setRefreshing(isRefreshing)
                callback.onError(e)
            }

            override fun onStart() {
                // Runs at subscription, before any result and while the observer is still
                // undisposed, so this reports true.
                callback.setRefreshing(isRefreshing)
            }
        }
    }

    private fun createLoadMoreObserver() {
        loadMoreObserver = object : DisposableSingleObserver<Any>() {
            override fun onSuccess(response: Any) {
                val parsed = callback.parseItems(response)
                if (parsed != null) {
                    items?.addAll(parsed)
                }
                hasMore = callback.hasNext(response)
                dispose()
                val currentItems = items
                if (currentItems != null) {
                    callback.showItems(currentItems, false)
                }
                callback.setLoadingMore(isLoadingMore)
            }

            // Load-more failures go to showError, while refresh failures go to onError.
            override fun onError(e: Throwable) {
                dispose()
                callback.setLoadingMore(isLoadingMore)
                callback.showError(e)
            }

            override fun onStart() {
                callback.setLoadingMore(isLoadingMore)
            }
        }
    }

    private fun disposeQuietly(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    private fun subscribe(firstPage: Boolean, offset: Int, observer: DisposableSingleObserver<Any>?) {
        val single = if (firstPage) {
            callback.createFirstPageRequest(offset)
        } else {
            // Refresh and load-more both use createNextPageRequest; a null request throws here.
            callback.createNextPageRequest(offset)!!
        }
        single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer!!)
    }

    private fun loadInitial() {
        disposeQuietly(initialObserver)
        createInitialObserver()
        // Reached only when items is null or empty, so this offset is 0.
        subscribe(true, countItems(), initialObserver)
    }

    // Offset for the next request: all loaded items, or only those the filter counts.
    private fun countItems(): Int {
        // For example, 20 loaded items and a filter matching 15 give offset 15; with no filter the
        // offset is 20.
        val list = items ?: return 0
        val fil = filter ?: return list.size
        return fil.countMatching(list.toMutableList())
    }

    private fun hasItems(): Boolean = items?.isNotEmpty() == true

    private fun isActive(disposable: Disposable?): Boolean =
        disposable != null && !disposable.isDisposed

    private val isLoadingMore: Boolean get() = isActive(loadMoreObserver)

    val isRefreshing: Boolean get() = isActive(refreshObserver)

    fun loadMoreIfNeeded() {
        // Skips while either request is in flight, or after the last response reported no next
        // page.
        if (isLoadingMore || isRefreshing || !hasMore) return
        loadMore()
    }

    private fun loadMore() {
        disposeQuietly(loadMoreObserver)
        createLoadMoreObserver()
        subscribe(false, countItems(), loadMoreObserver)
    }

    private fun refresh() {
        disposeQuietly(refreshObserver)
        createRefreshObserver()
        subscribe(false, 0, refreshObserver)
    }

    private fun setFilter(fil: ListFilter?) {
        filter = fil
    }

    open fun setFilterPredicate(predicate: (Any) -> Boolean) {
        setFilter(object : ListFilter {
            override fun countMatching(elements: List<Any>): Int =
                elements.filter(predicate).size
        })
    }

    /**
     * Leaves the initial request running; disposeAll cancels it too.
     */
    fun cancelPending() {
        disposeQuietly(refreshObserver)
        disposeQuietly(loadMoreObserver)
    }

    fun reload() {
        // Unlike refreshIfIdle, this restarts a refresh that is already running, and it cancels
        // any load-more so that nothing is appended to the list being replaced.
        disposeQuietly(loadMoreObserver)
        refresh()
    }

    @JvmName("itemList")
    fun getItems(): List<Any>? = items

    fun disposeAll() {
        disposeQuietly(initialObserver)
        disposeQuietly(refreshObserver)
        disposeQuietly(loadMoreObserver)
    }

    fun load() {
        if (hasItems()) {
            callback.showItems(items!!, false)
        } else {
            // The initial request and, when an application instance exists and a network is
            // connected, a refresh run side by side; the refresh later replaces what the initial
            // request showed.
            loadInitial()
            val app = ArtBaselApplication.getInstance()
            if (app != null && isNetworkConnected(app)) {
                refresh()
            }
        }
    }

    fun refreshIfIdle() {
        if (isRefreshing) return
        disposeQuietly(loadMoreObserver)
        refresh()
    }
}
