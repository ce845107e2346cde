package app.paging

import app.ext.isNetworkConnected
import com.garlator.artbasel.app.ArtBaselApplication
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class SingleItemLoader(private val callback: SingleItemCallback) {

    interface SingleItemCallback {
        fun parseItem(response: Any): Any
        fun setLoading(loading: Boolean)
        fun createInitialRequest(): Single<Any>
        fun showItem(item: Any?)
        fun createRefreshRequest(): Single<Any>
        fun onError(e: Throwable)
    }

    private var refreshObserver: DisposableSingleObserver? = null
    private var initialObserver: DisposableSingleObserver? = null
    private var item: Any? = null

    private fun createInitialObserver() {
        initialObserver = object : DisposableSingleObserver() {
            // The result is shown but not stored in item. Only a refresh fills it, so loadIfNeeded
            // keeps loading until one succeeds.
            override fun onSuccess(response: Any) {
                callback.showItem(callback.parseItem(response))
                dispose()
            }

            override fun onError(e: Throwable) {
                dispose()
            }
        }
    }

    private fun createRefreshObserver() {
        refreshObserver = object : DisposableSingleObserver() {
            override fun onSuccess(response: Any) {
                item = callback.parseItem(response)
                // Dispose first so isRefreshing() reports false to setLoading.
                dispose()
                callback.showItem(getItem())
                callback.setLoading(isRefreshing())
            }

            override fun onError(e: Throwable) {
                dispose()
                callback.setLoading(isRefreshing())
                callback.onError(e)
            }

            override fun a() {
                callback.setLoading(isRefreshing())
            }
        }
    }

    private fun disposeQuietly(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose()
        }
    }

    private fun subscribe(initial: Boolean, observer: DisposableSingleObserver?) {
        // The initial and refresh requests come from separate callback factories.
        val single = if (initial) callback.createInitialRequest() else callback.createRefreshRequest()
        single
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private fun loadInitial() {
        disposeQuietly(initialObserver)
        createInitialObserver()
        subscribe(true, initialObserver)
    }

    private fun hasItem(): Boolean = item != null

    private fun isActive(disposable: Disposable?): Boolean =
        disposable != null && !disposable.isDisposed()

    fun getItem(): Any? = item

    fun isRefreshing(): Boolean = isActive(refreshObserver)

    private fun refresh() {
        disposeQuietly(refreshObserver)
        createRefreshObserver()
        subscribe(false, refreshObserver)
    }

    /**
     * Both requests are disposed. The cached item is kept.
     */
    fun cancelAll() {
        disposeQuietly(initialObserver)
        disposeQuietly(refreshObserver)
    }

    fun loadIfNeeded() {
        if (hasItem()) {
            callback.showItem(item)
        } else {
            loadInitial()
            // Throws if no application instance exists. PagedListLoader skips the refresh in that
            // case instead.
            val app = ArtBaselApplication.Companion.getInstance()!!
            if (isNetworkConnected(app)) {
                refresh()
            }
        }
    }

    fun refreshIfIdle() {
        // At most one refresh runs at a time, and a running one is never restarted.
        if (isRefreshing()) return
        refresh()
    }
}
