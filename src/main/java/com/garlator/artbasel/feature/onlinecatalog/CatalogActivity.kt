/*
 * Shows an online catalog list of galleries, artworks or artists, with the kind and configuration
 * taken from the launching intent. onCreate reuses or adds the list fragment and looks up any
 * existing filter panel by its tag. Once filter groups load, a hidden filter panel is added over
 * the content, or given the new groups if it already exists. The filter button slides that panel
 * in and stays unclickable until the panel closes or a selection hides it, and a selection is
 * passed on to the list fragment. Search is started with request code 1, and a successful result
 * opens the chosen item's details.
 */
package com.garlator.artbasel.feature.onlinecatalog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import analytics.AnalyticsTracker2
import app.base.BaseToolbarActivity
import app.binding.ActivityCatalogBinding
import app.decoration.CatalogActionListener
import app.ext.hide
import app.ext.show
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import catalog.list.ArtistListFragment
import catalog.list.ArtworkListFragment
import catalog.list.CatalogFragment
import catalog.list.GalleryFragment
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.onlinecatalog.search.CatalogSearchIntent
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.OnlineCatalogIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.mch.artbasel.R
import filters.FilterFragment
import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterGroup
import filters.FilterItem
import filters.FilterLifecycleListener
import filters.FilterSelectionListener
import listeners.CatalogFilterListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class CatalogActivity : BaseToolbarActivity(), CatalogFilterListener, FilterSelectionListener,
    FilterLifecycleListener, CatalogActionListener {

    /**
     * Labels loaded in onCreate supply the screen title, and each emission of its live data
     * refreshes the title and the filter button.
     */
    private val viewModel: LabelsViewModel by viewModel()
    private var contentFragment: CatalogFragment<*, *>? = null
    private var filterFragment: FilterFragment? = null
    /**
     * Set in onCreate before any other use; when the intent has no type it becomes INVALID, which
     * makes createContentFragment throw.
     */
    private lateinit var mCatalogItemType : ArtBaselType
    private var configuration: CatalogConfiguration? = null
    private lateinit var mBinding: ActivityCatalogBinding

    /**
     * The button is shown only when the configuration is null or has empty sector filter ids,
     * because TextUtils.isEmpty treats null as empty. A click disables the button first, so the
     * panel cannot be opened twice before onFilterClosed or onFiltersSelected enables it again.
     */
    private fun setupFilterButton() {
        if (TextUtils.isEmpty(configuration?.sectorFilterIds)) mBinding.eventFiltersView.showFilters.show()
        mBinding.eventFiltersView.showFilters.setOnClickListener {
            setFilterClickable(false)
            filterFragment?.apply {
                supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.no_op).show(this).commit()
            }
            AnalyticsTracker2.trackCatalogScreen(this, mCatalogItemType)
        }
    }

    /**
     * For example, ARTWORK yields an ArtworkListFragment whose presenter is built with 0 and the
     * configuration. Any other type, or a null configuration, throws.
     */
    private fun createContentFragment(): CatalogFragment<*, *> {
        val fragment = when (mCatalogItemType) {
            ArtBaselType.GALLERY -> GalleryFragment()
            ArtBaselType.ARTWORK -> ArtworkListFragment()
            ArtBaselType.ARTIST -> ArtistListFragment()
            else -> throw IllegalStateException("Can't handle item type: ${mCatalogItemType.name}")
        }
        CatalogFragment.FACTORY.createPresenterFor(
            fragment,
            0,
            configuration ?: throw IllegalStateException("CatalogConfiguration doesn't contain ShowId")
        )
        return fragment
    }

    private fun setFilterClickable(shouldBeClickable: Boolean) {
        mBinding.eventFiltersView.showFilters.isClickable = shouldBeClickable
    }

    /**
     * Returns whether this type supports filters: GALLERY and ARTWORK set up the button and return
     * true, while ARTIST hides it and returns false. INVALID or null throws.
     */
    private fun updateFilterButton(itemType: ArtBaselType?) : Boolean {
        return when (itemType) {
            ArtBaselType.GALLERY -> {
                setupFilterButton()
                true
            }
            ArtBaselType.ARTWORK -> {
                setupFilterButton()
                true
            }
            ArtBaselType.ARTIST -> {
                mBinding.eventFiltersView.showFilters.hide()
                false
            }
            else -> throw IllegalStateException("Can't handle item type: ${itemType?.name}")
        }
    }

    /**
     * Other types get an empty title.
     */
    private fun updateTitle() {
        setTitle(when(mCatalogItemType){
            ArtBaselType.GALLERY -> viewModel.labelsRepository.getLabel("galleryTitleLabel")
            ArtBaselType.ARTWORK -> viewModel.labelsRepository.getLabel("artworksTitleLabel")
            ArtBaselType.ARTIST -> viewModel.labelsRepository.getLabel("artistsTitleLabel")
            else -> ""
        })

    }

    override fun onFilterGroupsLoaded(filterGroups: List<JFilterGroup>) {
        // Acts only when updateFilterButton reports filter support. The first load adds the panel
        // hidden on android.R.id.content under its class-name tag, so onCreate can find it again
        // after recreation. commitAllowingStateLoss lets this run even after state has been saved.
        // Later loads only replace the groups.
        if (updateFilterButton(mCatalogItemType)) if (filterFragment == null) {
            filterFragment = FilterFragment.Factory.newInstance(
                filterGroups,
                mCatalogItemType, configuration
            )
            filterFragment?.let {
                supportFragmentManager.beginTransaction().add(android.R.id.content, it, FilterFragment::class.java.simpleName)
                    .hide(it).commitAllowingStateLoss()
            }

        } else {
            filterFragment?.setFilterGroups(filterGroups)
        }
    }

    override fun onFilterClosed() {
        setFilterClickable(true)
    }

    override fun onFiltersSelected(selectedFilterItems: List<FilterItem>) {
        filterFragment?.apply {
            supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.no_op, R.anim.slide_out_down).hide(this).commit()
        }
        // The button's has-filters marker is on only when at least one item is selected.
        mBinding.eventFiltersView.showFilters.setHasFilters(!selectedFilterItems.isEmpty())
        contentFragment?.onFiltersSelected(selectedFilterItems)
        setFilterClickable(true)
    }

    override fun getSnackbarAnchorView(): View = mBinding.activityCatalog

    /**
     * The snackbar follows connectivity, so dismissing it tells the list it is online and showing
     * it tells the list it is offline.
     */
    @Synchronized
    override fun dismissSnackbar() {
        super.dismissSnackbar()
        contentFragment?.onConnectivityChanged(true)
    }

    @Synchronized
    override fun showSnackbar() {
        super.showSnackbar()
        contentFragment?.onConnectivityChanged(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 matches the search launch below, and only RESULT_OK with non-null data opens the
        // details screen.
        if (requestCode == 1) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (data != null) {
                        openCatalogDetails(CatalogDetailsOnlineIntent(data))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityCatalogBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        viewModel.loadLabels(
            LabelScreen.APPS_ARTWORKS,
            LabelScreen.APPS_GALLERIES,
            LabelScreen.APPS_ARTISTS
        )
        val intent = OnlineCatalogIntent(intent)
        mCatalogItemType = intent.artBaselType ?: ArtBaselType.INVALID
        configuration = intent.configuration



        // After recreation the fragment manager still holds the list fragment, so a new one is
        // created and added only when none is found.
        contentFragment = supportFragmentManager.findFragmentById(R.id.layout_fragment_container) as? CatalogFragment<*, *>
        if (contentFragment == null) {
            contentFragment = createContentFragment()
            contentFragment?.let {
                supportFragmentManager.beginTransaction().add(R.id.layout_fragment_container, it).commit()
            }
        }
        filterFragment = supportFragmentManager.findFragmentByTag(FilterFragment::class.java.simpleName) as? FilterFragment
        // When sector filter ids are preset, the button is hidden but still marked as having
        // filters.
        if(TextUtils.isEmpty(configuration?.sectorFilterIds)) {
            mBinding.eventFiltersView.showFilters.show()
        } else {
            mBinding.eventFiltersView.showFilters.setHasFilters(true)
            mBinding.eventFiltersView.showFilters.hide()
        }
        viewModel.liveData.observe(this) {
            // The filter button is refreshed only once a filter panel exists, because before that
            // onFilterGroupsLoaded takes care of it.
            if (filterFragment != null) {
                updateFilterButton(mCatalogItemType)
            }
            updateTitle()
        }
        mBinding.eventFiltersView.searchFilter.show()
        mBinding.eventFiltersView.searchFilter.setOnClickListener {
            startActivityForResult(
                CatalogSearchIntent(this, mCatalogItemType, configuration?.showId ?: ""),
                1
            )
            AnalyticsTracker2.trackCatalogSearchOpened(mCatalogItemType, configuration?.showId)
        }
    }

    override fun openCatalogDetails(details: CatalogDetailsOnlineIntent) {
        startActivity(details)
    }

    companion object
}
