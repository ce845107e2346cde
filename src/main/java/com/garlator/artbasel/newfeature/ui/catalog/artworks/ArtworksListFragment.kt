/*
 * Shows artwork search results, configured entirely from its arguments bundle. The bundle holds
 * the wrapped catalog configuration, the type, the catalog mode and two filter flags. Each getter
 * reads the bundle on every call, so values set by newInstance or newInstanceWithFilters apply to
 * later reads. One flag gates whether loading starts and the other whether the grid is enabled.
 * Catalog mode 1 replaces the empty state with a centered label. Clicking an artwork or the search
 * header starts another screen, built from a configuration unwrapped again from the bundle, and
 * reports analytics.
 */
package com.garlator.artbasel.newfeature.ui.catalog.artworks

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import app.ext.argumentsOf
import app.ext.contextOf
import app.ext.getDimensionPixelSize
import app.labels2.LabelsViewModel
import app.widgets.FontHelper
import artwork.recommendations.ArtworkListFragment
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.ovr.filters.Filters
import com.garlator.artbasel.feature.ovr.filters.OvrFilterFactory
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.NewCatalogSearchIntent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.mch.artbasel.R
import analytics.AnalyticsTracker2
import online.braterio.teaser.SearchCallbacks
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

class ArtworksListFragment : ArtworkListFragment() {
    private val labelsViewModel: LabelsViewModel by viewModel()

    @get:JvmName("argumentArtBaselType")
    private val artBaselType: ArtBaselType
        get() = argumentsOf(this).getSerializable("KEY_ARTBASEL_TYPE") as ArtBaselType

    /**
     * Defaults to 0 when the key is absent. Only the value 1 changes the empty-state behavior in
     * onEmptyChanged.
     */
    private val catalogMode: Int get() {
        return argumentsOf(this).getInt("EXTRA_CATALOG_MODE", 0)
    }

    /**
     * Defaults to true, so plain newInstance fragments always load. Only newInstanceWithFilters
     * can set it to false, which skips startLoading.
     */
    private val isFilterVisibleArg get() = argumentsOf(this).getBoolean("EXTRA_SHOW_FILTER", true)

    /**
     * Same default as isFilterVisibleArg, under its own key; this one decides the grid layout.
     */
    private val isFilterVisible get() = argumentsOf(this).getBoolean("EXTRA_SHOW_FILTER_GRID", true)

    /**
     * Clears the container first, so repeated calls never stack text views. If no text view can be
     * created, the container is left empty. If there is no context, the view is added without
     * padding.
     */
    private fun showNoMatchingResultState() {
        setEmptyStateTopMargin(R.dimen.dp_0)
        binding.emptyStateContainer.removeAllViews()
        FontHelper.createDefaultTextView(context, R.style.ArtBaselTextStyle)?.let { textView ->
            contextOf(this)?.let {
                // Padding is 16dp on the left and right and 24dp on the top and bottom, converted
                // to pixels.
                it.getDimensionPixelSize(R.dimen.margin_16dp).let { hPadding ->
                    it.getDimensionPixelSize(R.dimen.margin_24dp).let { vPadding ->
                        textView.setPadding(hPadding, vPadding, hPadding, vPadding)
                    }
                }
            }
            textView.text = labelsViewModel.labelsRepository.loadLabel("noMatchingResultLabel")
            textView.gravity = Gravity.CENTER_HORIZONTAL
            textView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            binding.emptyStateContainer.addView(textView)
        }
    }

   override fun onEmptyChanged(empty: Boolean) {
        // For example, empty with mode 0 goes to super, and a non-empty list in mode 1 also goes
        // to super.
        if (empty && catalogMode == 1) {
            showNoMatchingResultState()
        } else {
            super.onEmptyChanged(empty)
        }
    }

    override fun createCatalogConfiguration(): CatalogConfiguration {
        // Unwraps a new object on every call, so changes made to a returned configuration are not
        // kept in the arguments.
        return Parcels.unwrap(argumentsOf(this).getParcelable("EXTRA_CONFIGURATION"))
    }

    override fun createFilters(): Filters {
        return OvrFilterFactory().buildDefaultFilters(createCatalogConfiguration())
    }

    override fun openArtworkDetail(jArtworkCompact: JArtworkDetailed) {
        // The host activity's simple class name is passed to the detail screen. It is null when
        // the fragment is detached.
        val activityName = activity?.javaClass?.simpleName
        contextOf(this)?.let { ctx ->
            CatalogDetailsOnlineIntent(
                ctx,
                ArtBaselType.ARTWORK,
                jArtworkCompact.id,
                createCatalogConfiguration().showId,
                createCatalogConfiguration().eventId ?: 0L,
                activityName
            ).apply {
                putItem(Parcels.wrap(jArtworkCompact))
                startActivity(this)
            }
        }
    }

    override fun trackScreenView() {
        AnalyticsTracker2.trackCatalogFilterByClicked()
    }

    override fun setLoadingVisible(isShow: Boolean) {
        // The progress indicator is always hidden here
        super.setLoadingVisible(false)
    }

    override val isGridEnabled: Boolean
        get() = isFilterVisible

    override val isLinearLayout: Boolean
        get() = false

    override val headerItem: SearchCallbacks?
        get() = object : SearchCallbacks {
            override val isEnabled: Boolean
                get() = true

            override fun onSearchClicked() {
              startActivity(NewCatalogSearchIntent(context, artBaselType, createCatalogConfiguration()))
              AnalyticsTracker2.trackCatalogSearchOpened(artBaselType, createCatalogConfiguration().showId)
            }
        }

    fun applySearchQuery(searchQuery: String) {
        viewModel.search(searchQuery)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackArtworkListScreen(this)
    }

    /**
     * Always reports active filters, regardless of the filter state.
     */
    override fun hasActiveFilters(): Boolean = true

    override fun startLoading() {
        if (isFilterVisibleArg) {
            super.startLoading()
        }
    }

    companion object {
        fun newInstance(
                configuration: CatalogConfiguration,
                artBaselType: ArtBaselType?,
                catalogMode: Int,
                cpmModule: Boolean,
                instance:() -> ArtworksListFragment,
        ): ArtworksListFragment {
            return instance().apply {
                (arguments ?: Bundle()).apply {
                    // This assignment changes the caller's configuration object itself before it
                    // is wrapped, so every fragment built here sorts by title.
                    configuration.sortBy = "title"
                    putBoolean("KEY_CPM_MODULE", cpmModule)
                    putParcelable("EXTRA_CONFIGURATION", Parcels.wrap(configuration))
                    putSerializable("KEY_ARTBASEL_TYPE", artBaselType)
                    putInt("EXTRA_CATALOG_MODE", catalogMode)
                    arguments = this
                }
            }
        }

        fun newInstanceWithFilters(configuration: CatalogConfiguration, showFilter: Boolean, showFilterArg: Boolean, catalogMode: Int, instance: () -> ArtworksListFragment): ArtworksListFragment {
            instance()
            // The type is passed as null and cpmModule as false. The two filter flags are then
            // added to the same bundle newInstance filled.
            return newInstance(configuration, null, catalogMode, false, instance).apply {
                (arguments ?: Bundle()).apply {
                    putBoolean("EXTRA_SHOW_FILTER_GRID", showFilter)
                    putBoolean("EXTRA_SHOW_FILTER", showFilterArg)
                    arguments = this
                }
            }
        }
    }
}
