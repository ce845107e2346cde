package com.garlator.artbasel.feature.event.filters

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.garlator.artbasel.feature.event.filters.EventFilters
import app.widgets.DisposableBag
import io.reactivex.disposables.Disposable

/**
 * Lifecycle observer that owns a DisposableBag and empties it on ON_DESTROY.
 */
class EventFiltersDelegate : LifecycleObserver {

    val filters: EventFilters? = null
    private val disposables = DisposableBag()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        addDisposable {
            // filters is never assigned, so creating this disposable always fails
            filters
            throw NullPointerException()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        clearDisposables()
    }

    companion object {
    }

    fun clearDisposables() {
        disposables.clear()
    }

    /**
     * The disposable is passed as a factory; its result is added to the bag.
     */
    fun addDisposable(disposable: () -> Disposable) {
        disposables.add(disposable())
    }
}
