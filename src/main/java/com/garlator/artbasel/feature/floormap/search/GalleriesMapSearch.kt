/*
 * Connects a `SearchView` to a gallery catalog fragment shown in the map's search container.
 * `Builder` must supply the lifecycle owner, search view and show id before `build` creates the
 * catalog. `attach` then registers for lifecycle events, adds the fragment, and binds the search
 * view so that debounced filter text goes to `galleryCatalog.search`. On `ON_DESTROY` the object
 * unregisters and disposes its subscriptions. Search stays disabled until `setSearchEnabled(true)`
 * is called.
 */
package com.garlator.artbasel.feature.floormap.search

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.garlator.artbasel.extensions.FragmentTransactions
import com.garlator.artbasel.extensions.RxSearchView
import com.garlator.artbasel.extensions.networkRetainer
import com.garlator.artbasel.feature.onlinecatalog.list.CatalogListBuilder
import com.garlator.artbasel.feature.onlinecatalog.list.GalleryCatalog
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import app.widgets.DisposableBag
import app.widgets.KeyboardUtils
import com.mch.artbasel.R
import io.reactivex.disposables.Disposable

class GalleriesMapSearch private constructor(private val searchView: SearchView) : LifecycleObserver {

    private lateinit var lifecycle: Lifecycle

    private lateinit var galleryCatalog: GalleryCatalog

    private val disposables = DisposableBag()

    init {
        setSearchEnabled(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // `lifecycle` is only set by `Builder.build`, so instances made that way always have it.
        lifecycle.removeObserver(this)
        clearDisposables()
    }

    fun attach(host: FragmentActivity) {
        lifecycle.addObserver(this)
        FragmentTransactions.addFragment(host.networkRetainer, R.id.map_search_container, GALLERY_CATALOG_FRAGMENT_TAG) { galleryCatalog }

        addDisposable {
            // Filter text reaches the catalog only after 400 ms without further changes. The first
            // lambda hides the keyboard for the host.
            RxSearchView.bind(searchView, { KeyboardUtils.hideKeyboard(host, searchView) }, { filter ->
                galleryCatalog.search(filter)
            }, DEBOUNCE_MILLIS)
        }
    }

    fun detach(host: FragmentActivity) {
        // This keeps the search view binding. It is disposed only by `clearDisposables` or
        // `destroy`.
        lifecycle.removeObserver(this)
        FragmentTransactions.removeFragment(host.networkRetainer, GALLERY_CATALOG_FRAGMENT_TAG)
    }

    fun setSearchEnabled(value: Boolean) {
        searchView.isEnabled = value
    }

    fun clearDisposables() {
        disposables.clear()
    }

    fun addDisposable(disposable: () -> Disposable) = disposables.add(disposable)

    class Builder {
        private lateinit var searchView: SearchView
        private lateinit var owner: Lifecycle
        private lateinit var showId: String

        @Suppress("unused")
        constructor(init: Builder.() -> Unit) {
            // The block is applied to the new builder, so the `with…` calls inside it set the
            // fields.
            init()
        }

        fun withOwner(owner: Builder.() -> Lifecycle) = apply {
            this@Builder.owner = owner.invoke(this)
        }

        fun withSearchView(searchView: Builder.() -> SearchView) = apply {
            this@Builder.searchView = searchView.invoke(this)
        }

        fun withShowId(showId: Builder.() -> String) = apply {
            this@Builder.showId = showId.invoke(this)
        }

        // `searchView`, `owner` and `showId` are lateinit here. Calling `build` before all three
        // are set throws `UninitializedPropertyAccessException`.
        fun build(): GalleriesMapSearch {
            return GalleriesMapSearch(searchView).apply {
                this.lifecycle = this@Builder.owner
                galleryCatalog = CatalogListBuilder {
                    setFilter(GalleriesSearchFilters)
                    setPresenterConfig { CatalogConfiguration(showId) }
                }.build()
            }
        }
    }

    private companion object {
        const val GALLERY_CATALOG_FRAGMENT_TAG = "tag-galleryCatalog"
        const val DEBOUNCE_MILLIS = 400L
    }
}
