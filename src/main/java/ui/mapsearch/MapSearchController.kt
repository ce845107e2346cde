/*
 * Drives a gallery search over a map screen. Text from the search view is streamed through
 * setupSearchView. A non-blank query lazily adds a GalleryFragment catalog and filters it, while a
 * blank one clears the selection and removes the catalog. Queries only reach the catalog after a
 * lifecycle observer has seen its ON_START, which is tracked in catalogStarted. Picking a gallery
 * writes its name into the search view, selects it on the contract and detaches the catalog.
 * showSearch starts observing and disposeSearch stops it.
 */
package ui.mapsearch

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.ext.setupSearchView
import app.fragments.MapContract
import app.widgets.KeyboardUtils
import catalog.list.CatalogFragment
import catalog.list.GalleryFragment
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailFragment
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.mch.artbasel.R
import io.reactivex.disposables.Disposable

class MapSearchController(
    private val mapSearchContract: MapContract
) {

    /**
     * These four are read once at construction, whereas the selected tab is re-read on each
     * isGalleriesTab access.
     */
    private val searchContainer: View = mapSearchContract.provideSearchContainer()
    private val searchView = mapSearchContract.provideSearchView()
    private val fragmentManager: FragmentManager? = mapSearchContract.fragmentManager
    private val city: JCity? = mapSearchContract.provideCity()

    /**
     * Created on the first search and reused across later add and remove cycles.
     */
    private var catalogFragment: GalleryFragment? = null
    private var searchDisposable: Disposable? = null
    var visibilityListener: ((Boolean) -> Unit)? = null

    private val catalogObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            // While the catalog is shown its scrolling is off. closeCatalog turns it back on.
            catalogStarted = true
            catalogFragment?.setScrollingEnabled(false)
            visibilityListener?.invoke(true)
        }
    }

    // Never switched on, so queries always go through the local filter
    private var useRemoteSearch = false
    private var catalogStarted = false


    val isGalleriesTab: Boolean
        get() = mapSearchContract.provideSelectedTab() == CityDetailFragment.CityTab.GALLERIES

    private fun applyQuery(text: String) {
        // The old subscription is disposed before setQuery writes text programmatically, and a
        // fresh one is made afterwards.
        searchDisposable?.dispose()
        searchView.setQuery(text, false)
        observeSearchText()
    }

    private fun focusCatalog() {
        KeyboardUtils.hideKeyboardFromView(searchView.context, searchView)
        searchView.clearFocus()
        catalogFragment?.view?.requestFocus()
    }

    private fun ensureCatalogAdded() {
        if (catalogFragment == null) {
            catalogFragment = CatalogFragment.FACTORY.newInstance(
                GalleryFragment(), 1, CatalogConfiguration(city = city)
            ) as GalleryFragment
        }

        catalogFragment?.setCustomClickListener {
            applyQuery(it.mName.toString())
            mapSearchContract.selectGallery(it.mId)
            closeCatalog(false)
            true
        }

        if (!catalogFragment!!.isAdded) {
            // Removing first keeps the observer from being registered twice when the same fragment
            // is re-added.
            catalogFragment!!.lifecycle.removeObserver(catalogObserver)
            catalogFragment!!.lifecycle.addObserver(catalogObserver)
            // commitNow applies the add immediately, unlike the queued commit used for removal in
            // closeCatalog.
            fragmentManager?.beginTransaction()
                ?.add(R.id.map_search_container, catalogFragment!!)
                ?.commitNow()
        }
    }

    private fun searchCatalog(text: String) {
        ensureCatalogAdded()
        // Until ON_START has been seen the query is dropped, so text typed before the catalog
        // starts is not applied.
        if (!catalogStarted) return

        catalogFragment?.let {
            if (useRemoteSearch) it.onSearchQuery(text)
            else it.onQueryChanged(text)
        }
    }

    private fun closeCatalog(clear: Boolean) {
        if (clear) {
            mapSearchContract.selectGallery(null)
            searchView.setQuery(null, false)
            // Keeps the search view expanded after it is emptied.
            searchView.isIconified = false
            searchView.clearFocus()
        }

        val fragment = catalogFragment
        // When there is no attached catalog only the clearing above happens.
        if (fragment == null || fragment.isAdded.not()) return

        fragmentManager?.beginTransaction()
            ?.remove(fragment)
            ?.commit()

        // Reset so that queries after a re-add wait for the next ON_START.
        catalogStarted = false
        fragment.setScrollingEnabled(true)
        visibilityListener?.invoke(false)
        focusCatalog()
    }

    private fun observeSearchText() {
        searchDisposable = searchView.setupSearchView(
            { focusCatalog() },
            {
                // A blank or whitespace-only query counts as clearing the search.
                if (it.isBlank()) closeCatalog(true)
                else searchCatalog(it)
            }
        )
    }

    fun showSearch() {
        // On any other tab the catalog is detached without clearing the query, and the container
        // is hidden.
        searchContainer.visibility =
            if (isGalleriesTab) {
                observeSearchText()
                View.VISIBLE
            } else {
                closeCatalog(false)
                View.GONE
            }

        // Posted so that focus moves after the visibility change has been applied.
        searchView.post { focusCatalog() }
    }

    /**
     * Only the text subscription is released, and an attached catalog stays in place.
     */
    fun disposeSearch() {
        searchDisposable?.dispose()
    }



}
