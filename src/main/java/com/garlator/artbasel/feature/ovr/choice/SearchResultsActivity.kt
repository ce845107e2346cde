/*
 * Shows the options for one filter, either a price range or a choice list picked by the filter
 * type in the launching SearchResultsIntent, with an optional search box above them. Debounced
 * text from the box reaches only the choice list fragment, while the toolbar's clear-all action
 * empties the box and resets whichever fragment is present. The fragments call back through
 * SearchNavigator to read the intent, toggle the clear-all action and hand over the chosen
 * filters, which become the activity result before it closes. On each post-resume the toolbar
 * title is set to the localized label of the filter type.
 */
package com.garlator.artbasel.feature.ovr.choice

import analytics.AnalyticsTracker2
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.base.BaseToolbarActivity
import app.binding.SearchResultsBinding
import app.di.viewmodel.getViewModel
import app.ext.fragmentManagerOf
import app.ext.hide
import app.ext.replaceFragment
import app.ext.show
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.scope.ViewModelStoreHolder
import app.search.ui.SearchNavigator
import app.widgets.DebounceTextWatcher
import androidx.core.view.children
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.intents.SearchResultsIntent
import com.mch.artbasel.R
import kotlin.LazyThreadSafetyMode
import localization.AccessibilityStrings
import menu.TextMenuItemRenderer

class SearchResultsActivity : BaseToolbarActivity(), SearchNavigator {

    lateinit var binding: SearchResultsBinding
    private val viewModel: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(null, null, { ViewModelStoreHolder.from(this, this) }, LabelsViewModel::class, null)
    }

    private var filterMenuItem: MenuItem? = null
    /**
     * Stays null until onCreateOptionsMenu builds it, so setSearchEnabled has no effect before
     * then.
     */
    private var clearAllView: View? = null

    /**
     * onCreate sets exactly one of these, depending on whether the filter type is PRICE; the other
     * stays null, so the safe calls below skip it.
     */
    private var multiSelectFragment: ChoiceFilterFragment? = null
    private var priceFragment: PriceRangeFragment? = null

    override fun getSnackbarAnchorView(): View = binding.contentLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.searchInput.hint = viewModel.labelsRepository.getLabel("searchPlaceHolderLabel")
        // setText fires the text watcher too, so clearing goes through the same debounced path as
        // typing.
        binding.clearButton.setOnClickListener { binding.searchInput.setText("") }

        val intent = SearchResultsIntent(intent)
        setSearchVisible(intent.isWithSearch())
        // Special-room filter types are tracked as their own screen, and every other type counts
        // as the general filter screen.
        when (intent.getFilterType()) {
            FilterTypes.SPECIAL_ROOM_ARTISTS,
            FilterTypes.SPECIAL_ROOM_CURATORS,
            FilterTypes.SPECIAL_ROOM_SORT_BY,
            FilterTypes.OVR_SPECIAL_ROOM_SECTORS -> AnalyticsTracker2.trackLandeToFilterScreen(this)

            else -> AnalyticsTracker2.trackOvrFilterScreen(this)
        }

        if (intent.getFilterType() == FilterTypes.PRICE) {
            val fragment = PriceRangeFragment.newInstance()
            // The new fragment is also kept in a field so the activity can call it directly
            // instead of looking it up by tag.
            fragmentManagerOf(this).replaceFragment(
                R.id.container,
                "MultiSelectSearchFragment"
            ) { fragment }
            priceFragment = fragment
        } else {
            val fragment = ChoiceFilterFragment.newInstance()
            fragmentManagerOf(this).replaceFragment(
                R.id.container,
                "MultiSelectSearchFragment"
            ) { fragment }
            multiSelectFragment = fragment
        }
        // With the soft input mode set above, focusing the field brings up the keyboard only when
        // search is visible.
        binding.searchInput.requestFocus()
    }

    private fun setSearchVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.searchLayout.show()
            // ALWAYS_VISIBLE opens the keyboard when the window takes focus, and ALWAYS_HIDDEN
            // keeps it closed while the search box is hidden.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        } else {
            binding.searchLayout.hide()
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        // The watcher is attached even when the search layout is hidden; onCreate calls this once,
        // so each activity instance has one watcher.
        bindSearchInput()
    }

    private fun bindSearchInput() {
        // Null queries are dropped, and the price fragment never receives search text.
        binding.searchInput.addTextChangedListener(DebounceTextWatcher(lifecycle) { query ->
            if (query != null) {
                multiSelectFragment?.onSearchQueryChanged(query)
            }
        })
    }

    override fun createSearchIntent(): SearchResultsIntent {

        // Each call returns a fresh wrapper around the launching intent, so fragments read the
        // same filter type and arguments as the activity.
        return SearchResultsIntent(intent)
    }

    override fun setSearchEnabled(isEnabled: Boolean) {
        // onCreateOptionsMenu reapplies the current state once the view exists.
        clearAllView?.isEnabled = isEnabled
    }

    override fun showResults(selectedFilters: ArrayList<Any?>?) {
        // The caller reads the chosen filters from the result under ARG_SELECTED_FILTERS, and a
        // null list is passed on as null.
        setResult(
            Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("ARG_SELECTED_FILTERS", selectedFilters as ArrayList<Parcelable>?)
        )
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_filter, menu)
        filterMenuItem = menu.findItem(R.id.menu_filter_item)
        filterMenuItem?.title = viewModel.labelsRepository.getLabel("clearAllLabel")
        // Replaces the item's default rendering with a bold text view. Clicking it empties the
        // search box and resets both possible fragments, of which only one exists.
        clearAllView = TextMenuItemRenderer()
            .setTextStyle(R.style.ArtBaselBoldText_Filter)
            .setContext(this)
            .withMenuItem(filterMenuItem)
            .withClickListener {
                binding.searchInput.setText("")
                multiSelectFragment?.clearResults()
                priceFragment?.resetFilter()
            }
            .build()
        filterMenuItem?.actionView = clearAllView
        // Syncs the enabled state now that clearAllView exists, because any earlier
        // setSearchEnabled call found it null.
        multiSelectFragment?.let {
            setSearchEnabled(it.hasSelectedItems())
        }
        priceFragment?.updateFilterState()
        return true
    }

    override fun onPostResume() {
        super.onPostResume()
        // The filter type is read again from the launching intent each time.
        val filterLabel = getFilterLabel(SearchResultsIntent(intent).getFilterType())

        binding.toolbar.setTitle(filterLabel)
        val fullTitle = AccessibilityStrings.getLabel(
            "filterOptionsVoiceOverTitle")
        // Finds the title TextView by matching its text to the label and gives screen readers the
        // label plus the voice-over title, e.g. "Price \n <title>". If no child matches, nothing
        // changes.
        binding.toolbar.children.firstOrNull {
            it is TextView && it.text.toString() == filterLabel }?.
        contentDescription = "$filterLabel \n $fullTitle"
    }

    /**
     * Maps a filter type to its toolbar title. CURATORS is looked up under the APP_FILTERS screen,
     * unlike the others, and any unlisted type gives an empty title.
     */
    private fun getFilterLabel(filterType: FilterTypes): String {
        return when (filterType) {
            FilterTypes.ARTISTS -> viewModel.labelsRepository.getLabel("artistFilterLabel")
            FilterTypes.MEDIUM -> viewModel.labelsRepository.getLabel("mediumFilterlabel")
            FilterTypes.YEAR -> viewModel.labelsRepository.getLabel("yearFilterLabel")
            FilterTypes.PRICE -> viewModel.labelsRepository.getLabel("priceFilterLabel")
            FilterTypes.CATEGORIES -> viewModel.labelsRepository.getLabel("categoryFilterLabel")
            FilterTypes.GALLERIES -> viewModel.labelsRepository.getLabel("galleryFilterLabel")
            FilterTypes.CURATORS -> viewModel.labelsRepository.getLabel(LabelScreen.APP_FILTERS,"curatorsFilterlabel")
            FilterTypes.ARTWORK_SECTOR,
            FilterTypes.OVR_ARTWORK_SECTOR, FilterTypes.OVR_SECTOR -> viewModel.labelsRepository.getLabel("sectorFilterLabel")
            // These toggle filters show their enum value as the title instead of a looked-up
            // label.
            FilterTypes.HIDE_VISITED_ROOMS,
            FilterTypes.HIDE_VIEW_AT_FAIR,
            FilterTypes.SOLD_ARTWORK -> filterType.value

            FilterTypes.SORT_BY -> viewModel.labelsRepository.getLabel("sortByFilterLabel")
            FilterTypes.VIEW -> viewModel.labelsRepository.getLabel("viewFilterLabel")
            FilterTypes.EVENT_ACCESS -> viewModel.labelsRepository.getLabel("eventFilterAccessLabel")
            FilterTypes.EVENT_ORDER_BY -> viewModel.labelsRepository.getLabel("eventFilterSortByLabel")
            FilterTypes.EVENT_TYPE -> viewModel.labelsRepository.getLabel("eventFilterTypeLabel")
            FilterTypes.EVENT_HOST_TYPE -> viewModel.labelsRepository.getLabel("eventFilterHostTypeLabel")
            FilterTypes.EVENT_CATEGORIES -> viewModel.labelsRepository.getLabel("eventFilterCategoryLabel")
            FilterTypes.LOCATION -> viewModel.labelsRepository.getLabel("eventFilterLocationLabel")
            else -> ""
        }
    }

}
