/*
 * Hosts one catalog search list (gallery, artwork or artist), picked by the launching intent, and
 * feeds typed search text into it. onCreate reuses a fragment already in the container, or builds
 * one from the intent's type and show id and adds it. onCreateOptionsMenu then sets up the toolbar
 * search view. Its query changes are debounced and delivered on the main thread to the fragment's
 * onQueryChanged through a subscription that onDestroy disposes. When an item is chosen,
 * openCatalogDetails returns that details intent as the result and closes the screen.
 */
package com.garlator.artbasel.feature.onlinecatalog.search

import analytics.AnalyticsTracker2
import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import app.base.BaseToolbarActivity
import app.binding.GenericActivityBinding
import io.reactivex.functions.Consumer
import catalog.list.ArtistListFragment
import catalog.list.ArtworkListFragment
import catalog.list.CatalogFragment
import catalog.list.GalleryFragment
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.mch.artbasel.R
import app.ext.setCloseIcon
import app.labels2.LabelsViewModel
import app.decoration.CatalogActionListener
import io.reactivex.android.schedulers.AndroidSchedulers
import app.scope.ViewModelStoreHolder
import streams.SearchViewStreams
import io.reactivex.disposables.Disposable
import app.di.viewmodel.getViewModel
import kotlin.LazyThreadSafetyMode
import java.util.concurrent.TimeUnit

class CatalogSearchActivity : BaseToolbarActivity(), CatalogActionListener {

    /**
     * Either the fragment restored into the container or a newly created one; its concrete type
     * picks both the query hint and the analytics screen.
     */
    private var searchFragment: CatalogFragment<*, *>? = null
    private var searchSubscription: Disposable? = null
    /**
     * Built on first use, which is the hint lookup in onCreateOptionsMenu.
     */
    private val viewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, LabelsViewModel::class, null)
    }
    lateinit var binding: GenericActivityBinding

    override fun getSnackbarAnchorView(): View = binding.layoutFragmentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenericActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val searchIntent = CatalogSearchIntent(intent)
        // After a configuration change the fragment manager restores the previous fragment, so
        // looking it up first keeps a second copy from being added on top of it.
        searchFragment = supportFragmentManager.findFragmentById(R.id.layout_fragment_container) as? CatalogFragment<*, *>
        if (searchFragment == null) {
            // showId!! throws if the intent carries no show id, and an unsupported type throws
            // inside createSearchFragment.
            searchFragment = createSearchFragment(searchIntent.artBaselType, searchIntent.showId!!)
            searchFragment?.let {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.layout_fragment_container, it)
                    .commit()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        binding.toolbar.inflateMenu(R.menu.menu_catalog_search)
        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        // Together with setIconifiedByDefault(false) this keeps the field expanded, so the user
        // can type at once without tapping an icon.
        searchView.isIconified = false
        searchView.setIconifiedByDefault(false)
        searchView.queryHint = when (searchFragment) {
            is ArtworkListFragment -> viewModel.labelsRepository.getLabel("searchArtworkPlaceHolderLabel")
            is GalleryFragment -> viewModel.labelsRepository.getLabel("gallerySearchPlaceHolderLabel")
            is ArtistListFragment -> viewModel.labelsRepository.getLabel("searchArtistPlaceHolderLabel")
            else -> viewModel.labelsRepository.getLabel("searchArtworkPlaceHolderLabel")
        }
        // Lets the search field span the full toolbar width instead of the view's default maximum.
        searchView.maxWidth = Integer.MAX_VALUE
        searchView.setCloseIcon(R.drawable.ic_close_light_active)
        // Consume the close event so the search field stays expanded
        searchView.setOnCloseListener { true }
        // Each text change emits, and debounce passes a value only after 400 ms with no newer
        // text, so typing "rose" quickly yields one query instead of four. Debounce emits on a
        // background scheduler, which is why observeOn moves delivery back to the main thread
        // before the fragment is touched.
        searchSubscription =
            SearchViewStreams.queryChanges(searchView)
                .debounce(400, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createQueryConsumer())
        // Sends an empty query right away so the fragment starts unfiltered without waiting for
        // the debounce.
        searchFragment?.onQueryChanged("")
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops debounced queries from reaching the fragment once the activity is gone.
        searchSubscription?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen tracks the search screen again.
        configureForFragment()
    }

    override fun openCatalogDetails(details: CatalogDetailsOnlineIntent) {
        // The details intent itself becomes the result data for the caller.
        setResult(Activity.RESULT_OK, details)
        finish()
    }

    private fun createSearchFragment(
        artBaselType: ArtBaselType,
        showId: String,
    ): CatalogFragment<*, *> {
        // Any ArtBaselType other than these three is rejected with IllegalStateException.
        val fragment = when (artBaselType) {
            ArtBaselType.GALLERY -> GalleryFragment()
            ArtBaselType.ARTWORK -> ArtworkListFragment()
            ArtBaselType.ARTIST -> ArtistListFragment()
            else -> throw IllegalStateException("Can't handle item type: ${artBaselType.name}")
        }
        // Registers a presenter configured with the show id for the new fragment before the
        // fragment is added.
        CatalogFragment.FACTORY.createPresenterFor(fragment, 1, CatalogConfiguration(showId))
        return fragment
    }

    private fun configureForFragment() {
        // Any other CatalogFragment type tracks nothing.
        when (searchFragment) {
            is GalleryFragment -> AnalyticsTracker2.trackGallerySearchScreen(this)
            is ArtworkListFragment -> AnalyticsTracker2.trackArtworkSearchScreen(this)
            is ArtistListFragment -> AnalyticsTracker2.trackArtistSearchScreen(this)
        }
    }

    /**
     * The !! throws on a null emission, and toString turns the CharSequence into the String the
     * fragment takes.
     */
    private fun createQueryConsumer(): Consumer<CharSequence> =
        Consumer { queryText ->
            searchFragment?.onQueryChanged(queryText!!.toString())
        }
}
