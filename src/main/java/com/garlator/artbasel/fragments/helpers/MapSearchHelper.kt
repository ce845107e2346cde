/*
 * Adds a text search over the galleries tab of a map screen. When that tab is selected, the helper
 * subscribes to the search view. Non-blank text lazily adds a gallery catalog fragment into the
 * search container and forwards the text to it. Blank text, or leaving the tab, removes the
 * fragment. The flag catalogShown is set by a lifecycle observer when the fragment starts and
 * cleared when it is removed, and searches run only while it is set. Picking a catalog entry
 * writes its name into the field, selects that gallery through the contract and hides the catalog.
 */
package com.garlator.artbasel.fragments.helpers

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.ui.details.GuideDetails
import catalog.list.CatalogFragment
import com.garlator.artbasel.feature.onlinecatalog.list.GalleryCatalogFragment
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.fragments.MapSearchContract
import com.garlator.artbasel.rx.RxSearchView
import app.widgets.KeyboardUtils
import com.mch.artbasel.R
import io.reactivex.disposables.Disposable

internal class MapSearchHelper(private val mapSearchContract: MapSearchContract) {

    /**
     * These four values are read from the contract once, when the helper is built, and are not
     * refreshed later.
     */
    private var searchContainer: View = mapSearchContract.getSearchContainerView()
    private var searchView: SearchView = mapSearchContract.getSearchView()
    private var fragmentManager: FragmentManager? = mapSearchContract.fragmentManager
    private var city: JCity? = mapSearchContract.getCity()
    private var catalogFragment: GalleryCatalogFragment? = null

    /**
     * Set true on the catalog's ON_START and false when it is removed; searchCatalog forwards text
     * only while it is true.
     */
    private var catalogShown: Boolean = false
    private var searchDisposable: Disposable? = null

    /**
     * Receives true when the catalog fragment starts and false when it is removed.
     */
    var visibilityListener: ((Boolean) -> Unit)? = null

    /**
     * Starts false, so searchCatalog calls search; when true it calls applySearchText instead.
     */
    private var textSearchMode: Boolean = false

    // The catalog accepts queries only once it has started
    private val catalogStartObserver = object : LifecycleObserver {
        // The lifecycle calls this on every ON_START, including after the fragment is added again.
        // It turns selection mode off, which hideCatalog turns back on.
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            catalogShown = true
            catalogFragment?.setSelectionMode(false)
            visibilityListener?.invoke(true)
        }
    }

    fun updateVisibility() {
        val galleriesSelected = isGalleriesSelected()
        if (galleriesSelected) {
            subscribeToSearchView()
        } else {
            hideCatalog()
        }
        searchContainer.isVisible = galleriesSelected
        // Posted so that focus is released after the visibility change has been applied.
        searchView.post { releaseSearchFocus() }
    }

    fun isGalleriesSelected(): Boolean {
        return mapSearchContract.getSelectedTab() == GuideDetails.DetailsTabs.GALLERIES
    }

    fun disposeSearch() {
        searchDisposable?.dispose()
    }

    private fun updateQuery(query: String) {
        // The old subscription is disposed before setQuery, so the picked name written here is not
        // handled as a new search. A fresh subscription is made afterwards.
        searchDisposable?.dispose()
        searchView.setQuery(query, false)
        subscribeToSearchView()
    }

    private fun subscribeToSearchView() {
        // A blank text, for example after the user clears the field, drops the gallery selection
        // and removes the catalog. Any other text goes to searchCatalog.
        searchDisposable = RxSearchView.subscribe(searchView, { releaseSearchFocus() }, { text ->
            if (text.isBlank()) {
                hideCatalog(true)
            } else {
                searchCatalog(text)
            }
        })
    }

    private fun releaseSearchFocus() {
        KeyboardUtils.hideKeyboard(searchView.context, searchView)
        searchView.clearFocus()
        // Focus moves onto the catalog's view, so the search field does not take it back.
        catalogFragment?.view?.requestFocus()
    }

    /**
     * The fragment is created only once and reused after that. The listener and the observer are
     * set again on every call. LifecycleRegistry ignores an observer that is already registered.
     */
    private fun ensureCatalogFragment() {
        if (catalogFragment == null) {
            catalogFragment = CatalogFragment.newInstance(
                GalleryCatalogFragment(),
                1,
                CatalogConfiguration(city = city)
            ) as GalleryCatalogFragment
        }

        // The listener returns true after it handles the pick.
        catalogFragment?.listener = {
            updateQuery(it.name)
            mapSearchContract.selectGallery(it.id)
            hideCatalog()
            true
        }

        // The catalog accepts queries only once it has started
        catalogFragment?.lifecycle?.addObserver(catalogStartObserver)

        catalogFragment?.let { catalog ->
            if (!catalog.isAdded) {
                // commitNow runs at once, so isAdded is already true on the next call and the
                // fragment is not added twice.
                fragmentManager?.beginTransaction()?.add(R.id.map_search_container, catalog)?.commitNow()
            }
        }
    }

    /**
     * Only the blank-text path passes clearSearch as true.
     */
    private fun hideCatalog(clearSearch: Boolean = false) {
        if (clearSearch) {
            mapSearchContract.selectGallery(null)
            searchView.setQuery(null, false)
            searchView.isIconified = false
            searchView.clearFocus()
        }
        catalogFragment?.let { catalog ->
            if (catalog.isAdded) {
                fragmentManager?.beginTransaction()?.remove(catalog)?.commit()
                catalogShown = false
                catalog.setSelectionMode(true)
                visibilityListener?.invoke(false)
                releaseSearchFocus()
            }
        }
    }

    /**
     * Example: on the first text "ba", the fragment is added, but catalogShown stays false until
     * ON_START, so that text is not forwarded.
     */
    private fun searchCatalog(value: String) {
        ensureCatalogFragment()
        if (catalogShown) {
            catalogFragment?.let {
                if (textSearchMode) {
                    it.applySearchText(value)
                } else {
                    it.search(value)
                }
            }
        }
    }
}
