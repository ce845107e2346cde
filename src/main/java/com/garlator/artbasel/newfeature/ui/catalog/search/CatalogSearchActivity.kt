/*
 * Hosts an artwork search screen on top of a catalog configuration carried by the launching
 * intent. onCreate adds an ArtworksListFragment built from that configuration, and the toolbar's
 * SearchView forwards typed text to the fragment through a debounced listener. When the list
 * reports a chosen artwork through openCatalogDetails, the activity returns it as its result and
 * closes. A screen view is tracked on every resume.
 */
package com.garlator.artbasel.newfeature.ui.catalog.search

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import analytics.AnalyticsTracker2 as AnalyticsTracker
import app.base.BaseToolbarActivity
import app.binding.GenericActivityBinding
import app.decoration.CatalogActionListener
import app.ext.setCloseIcon
import app.labels2.LabelsViewModel
import app.widgets.DebounceQueryListener
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.NewCatalogSearchIntent
import com.garlator.artbasel.newfeature.ui.catalog.artworks.ArtworksListFragment
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class CatalogSearchActivity : BaseToolbarActivity(), CatalogActionListener {

    private val viewModel: LabelsViewModel by viewModel()

    lateinit var binding: GenericActivityBinding
    private var artworksFragment: ArtworksListFragment? = null
    /**
     * Reads binding, so it is only usable after onCreate has assigned it.
     */
    override fun getSnackbarAnchorView() = binding.layoutFragmentContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenericActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a configuration no fragment is added and artworksFragment stays null, so later
        // search text goes nowhere.
        val configuration = NewCatalogSearchIntent(intent).getConfiguration()
        if (configuration != null) {
            artworksFragment = createArtworksFragment(configuration)?.also { fragment ->
                supportFragmentManager
                        .beginTransaction()
                        .add(R.id.layout_fragment_container, fragment)
                        .commit()
            }
        }

    }

    /**
     * The result is nullable; a null leaves the container empty and artworksFragment null.
     */
    private fun createArtworksFragment(configuration: CatalogConfiguration): ArtworksListFragment? =
            ArtworksListFragment.newInstanceWithFilters(configuration, false, false, 1) { ArtworksListFragment() }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        binding.toolbar.inflateMenu(R.menu.menu_catalog_search)
        val searchItem = menu.findItem(R.id.action_search)
        // The action view must be a SearchView, or this cast throws.
        with(searchItem.actionView as SearchView) {
            // Both settings keep the field expanded and ready for typing instead of starting as an
            // icon.
            isIconified = false
            setIconifiedByDefault(false)
            queryHint = viewModel.labelsRepository.getLabel("searchArtworkPlaceHolderLabel")
            // Int.MAX_VALUE removes the width cap so the field can span the whole toolbar.
            maxWidth = Int.MAX_VALUE
            setCloseIcon(R.drawable.ic_close_light_active)
            // Returning true consumes the close event, so the view does not collapse back to an
            // icon.
            setOnCloseListener { true }
            // The safe call means queries are dropped while no fragment was created.
            setOnQueryTextListener(DebounceQueryListener(lifecycle, { newText: String ->
                this@CatalogSearchActivity.artworksFragment?.applySearchQuery(newText)
            }))
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    private fun trackScreenView() {
        AnalyticsTracker.trackArtworkSearchScreen(this)
    }

    override fun openCatalogDetails(details: CatalogDetailsOnlineIntent) {
        // CatalogDetailsOnlineIntent is passed as the result data for the caller.
        setResult(RESULT_OK, details)
        finish()
    }
}
