/*
 * Loads one item of type T through a callback: the result of an initial request is only shown,
 * while the result of a refresh request is stored and shown. Requests run on the IO scheduler and
 * complete on the Android main thread. Each observer is recreated per request and disposes itself
 * when done, so isRefreshing is true only between a refresh's subscription and its completion.
 */
package app.paging

import app.ext.isNetworkConnected
import com.garlator.artbasel.app.ArtBaselApplication
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SingleItemLoader<T>(private val callback: SingleItemCallback<T>) {

    interface SingleItemCallback<T> {
        fun parseItem(item: T?): T
        fun setLoading(loading: Boolean)
        fun createInitialRequest(): Single<out T>?
        fun showItem(item: T?)
        fun createRefreshRequest(): Single<out T>?
        fun onError(e: Throwable)
    }

    private var refreshObserver: DisposableSingleObserver<T>? = null
    private var initialObserver: DisposableSingleObserver<T>? = null
    private var item: T? = null

    private fun createInitialObserver() {
        initialObserver = object : DisposableSingleObserver<T>() {
            // The initial result is shown but not kept in item, so loadIfNeeded keeps issuing
            // requests until a refresh succeeds.
            override fun onSuccess(response: T & Any) {
                callback.showItem(callback.parseItem(response))
                dispose()
            }

            // A failed initial request reaches no callback method; only a refresh failure calls
            // onError.
            override fun onError(e: Throwable) {
                dispose()
            }
        }
    }

    private fun createRefreshObserver() {
        refreshObserver = object : DisposableSingleObserver<T>() {
            override fun onSuccess(response: T & Any) {
                item = callback.parseItem(response)
                // Disposed before setLoading so that isRefreshing reads false when the loading
                // state is reported.
                dispose()
                callback.showItem(getItem())
                callback.setLoading(isRefreshing())
            }

            override fun onError(e: Throwable) {
                dispose()
                callback.setLoading(isRefreshing())
                callback.onError(e)
            }

            override fun onStart() {
                callback.setLoading(isRefreshing())
            }
        }
    }

    private fun disposeQuietly(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose()
        }
    }

    private fun subscribe(initial: Boolean, observer: DisposableSingleObserver<T>?) {
        // A null request from either factory method throws at the !! below; the cast lets the
        // Single<out T> accept the DisposableSingleObserver<T>.
        val single = if (initial) callback.createInitialRequest() else callback.createRefreshRequest()
        @Suppress("UNCHECKED_CAST")
        (single!! as Single<T>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer!!)
    }

    private fun loadInitial() {
        disposeQuietly(initialObserver)
        createInitialObserver()
        subscribe(true, initialObserver)
    }

    private fun hasItem(): Boolean = item != null

    private fun isActive(disposable: Disposable?): Boolean =
        disposable != null && !disposable.isDisposed()

    fun getItem(): T? = item

    fun isRefreshing(): Boolean = isActive(refreshObserver)

    private fun refresh() {
        disposeQuietly(refreshObserver)
        createRefreshObserver()
        subscribe(false, refreshObserver)
    }

    fun cancelAll() {
        disposeQuietly(initialObserver)
        disposeQuietly(refreshObserver)
    }

    fun loadIfNeeded() {
        if (hasItem()) {
            callback.showItem(item)
        } else {
            loadInitial()
            // Throws if the application instance is null, unlike PagedListLoader.load, which skips
            // the refresh in that case.
            val app = ArtBaselApplication.getInstance()!!
            if (isNetworkConnected(app)) {
                refresh()
            }
        }
    }

    fun refreshIfIdle() {
        // Leaves a running refresh in place instead of restarting it.
        if (isRefreshing()) return
        refresh()
    }
}
