/*
 * Hosts a single artwork list fragment under a collapsing toolbar and connects it to the shared
 * showroom filters and to screen labels. In onCreate the page title, catalog configuration and
 * type are read from the launching intent and handed to the fragment, which is added to the
 * content container. One lazily created filters delegate supplies filter state: when it reports
 * that filters were applied, the fragment's current filterFor is used to fetch and apply the
 * matching filters. Loading labels for the filter and artwork screens leads to an adapter refresh
 * once they report success.
 */
package com.garlator.artbasel.newfeature.ui.catalog.artworks

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.base.BaseToolbarActivity
import app.binding.CollapsingToolbarActivityBinding
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersContract
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate.FilterFor
import com.garlator.artbasel.intents.ArtworksListIntent
import com.garlator.artbasel.util.ToolbarHelper
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import showroom.filter.events.FilterActionRelay

class ArtworksListActivity : BaseToolbarActivity(), ShowroomFiltersContract {
    lateinit var binding: CollapsingToolbarActivityBinding

    private var filtersDelegate: ShowroomFiltersDelegate? = null

    private val viewModel: LabelsViewModel by viewModel()

    private lateinit var mArtworkListFragment: ArtworksListFragment
    private lateinit var mToolbarHelper: ToolbarHelper

    /**
     * LiveData delivers only while the activity is at least started, so this observer runs after
     * onCreate has assigned mArtworkListFragment. It refreshes only when the data is exactly true;
     * null or false is ignored.
     */
    private fun observeViewModel() {
        viewModel.liveData.observe(this, Observer {
            it.data?.let {
                if (it == true) {
                    mArtworkListFragment.notifyAdapterChanged()
                }
            }
        })

        viewModel.loadLabels(LabelScreen.APP_FILTERS, LabelScreen.APPS_ARTWORKS)
    }

    override fun setFilterSelected(filterFor: FilterFor, isFiltersShown: Boolean) {
    }

    /**
     * Creates the delegate on first call and then returns the same instance, so the state observed
     * in onCreate and the filters read on apply come from one delegate.
     */
    override fun getFiltersDelegate(): ShowroomFiltersDelegate? {
        if (filtersDelegate == null) {
            filtersDelegate = ShowroomFiltersDelegate(
                supportFragmentManager, lifecycle
            )
        }
        return filtersDelegate
    }

    override fun getFiltersView(): FilterActionRelay? =
        getFiltersDelegate()?.filterRepository

    override fun getSnackbarAnchorView(): View {
        return binding.coordinatorLayout
    }

    private fun onContentSet() {
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ToolbarHelper.setImmersiveMode(this)

        binding = CollapsingToolbarActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeViewModel()
        mToolbarHelper = ToolbarHelper.Builder(this)
            .withToolbar(findViewById(R.id.toolbar))
            .build()
        mToolbarHelper.setCollapsedMode(true)

        val intent = ArtworksListIntent(intent)
        setTitle(intent.getPageTitle())
        val configuration = intent.getCatalogConfiguration()
        val type = intent.getArtBaselType()

        // Catalog mode 0 keeps the fragment's default empty state, and cpmModule is true. No
        // filter flags are set, so both fragment filter arguments default to true: loading starts
        // and the grid is enabled.
        mArtworkListFragment = ArtworksListFragment.newInstance(configuration, type, 0, true) { ArtworksListFragment() }
        supportFragmentManager.beginTransaction().add(R.id.content, mArtworkListFragment).commit()

        // On ON_APPLIED the filters are fetched for whatever filterFor the fragment reports at
        // that moment. Other states are ignored.
        getFiltersDelegate()?.stateLiveData?.observe(this, Observer {
            if (it == ShowroomFiltersDelegate.FilterState.ON_APPLIED) {
                val filterFor = mArtworkListFragment.filterFor
                mArtworkListFragment.applyFilters(getFiltersDelegate()?.getFilters(filterFor))
            }
        })
    }
}
