/*
 * Builds a filter panel from a Filters configuration and keeps the chosen values in
 * FilterSelectionViewModel. onViewCreated reads the arguments, seeds the view model with any
 * earlier selection, adds one view per filter model, then syncs the action bar and the view labels
 * with that state. Checkbox filters change the view model as soon as they are tapped. Other
 * filters open a search results screen, and its returned list is stored under selectedFilterType,
 * the field the click handler set before launching. Apply and close send events through the relay
 * the host activity supplies in onAttach.
 */
package filter.viewmodel

import analytics.AnalyticsTracker2
import analytics.AnalyticsTracker2.TrackableScreen
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.ShowroomFiltersBinding
import app.fragments.BaseFragment
import app.labels2.LabelsViewModel
import com.garlator.artbasel.feature.event.filters.view.EventFiltersActionBar
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.feature.ovr.filters.Filters
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersContract
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate.FilterFor
import com.garlator.artbasel.intents.SearchResultsIntent
import com.garlator.artbasel.json.model.JSearch
import filter.view.CheckableFilterView
import filter.view.ChoiceFilterView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import showroom.filter.events.FilterAction
import showroom.filter.events.FilterActionRelay

open class FilterFragment() : BaseFragment(),
    EventFiltersActionBar.EventFiltersActionBarListener {

    private val filtersViewModel: FilterSelectionViewModel by viewModel()
    private val showroomViewModel: LabelsViewModel by viewModel()

    /**
     * Set to true at the start of buildFilterViews and cleared after the first
     * CheckableFilterView, so every later checkbox view is hidden; ChoiceFilterViews leave it
     * unchanged.
     */
    private var firstRun = true
    /**
     * Stays null unless the arguments hold a non-null map under ARG_SELECTED_FILTERS.
     */
    private var selectedFilters: Map<FilterTypes?, ArrayList<JSearch>>? = null
    /**
     * Written only by clickCallback and read in handleResult; if a result arrives before any
     * non-null click has set it, reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedFilterType: FilterTypes
    private var filters: Filters? = null
    /**
     * Null when the attaching context does not implement ShowroomFiltersContract, and then apply
     * and close emit nothing.
     */
    private var listener: FilterActionRelay? = null
    /**
     * Both flags are set from FilterFor in onViewCreated and only forwarded to the search results
     * intent.
     */
    private var isSpecial  = false
    private var isArchived = false

    /**
     * Shared by every filter view; it ignores a null type and does nothing while the fragment has
     * no context. Three types act as on/off toggles, and every other type opens the search results
     * screen.
     */
    private val clickCallback: (FilterTypes?) -> Unit = { filterType ->
        context?.run {
            if (filterType != null) {
                selectedFilterType = filterType
                if (filterType == FilterTypes.SOLD_ARTWORK ||
                    filterType == FilterTypes.HIDE_VISITED_ROOMS ||
                    filterType == FilterTypes.HIDE_VIEW_AT_FAIR){
                        // Looks up the view by the tag that buildFilterViews gave it, so a
                        // CheckableFilterView for this type must have been added there.
                        with(binding.content.findViewWithTag<View>(
                            filterType.value) as CheckableFilterView) {
                                // Checked stores the view's search list for the type; unchecked
                                // removes the type from the selection entirely.
                                if(isChecked()) {
                                    filtersViewModel.setFilterValues(
                                        selectedFilterType,
                                        buildSearchList(filterType))
                                } else {
                                    filtersViewModel.removeFilter(selectedFilterType)

                                }
                                setApplyEnabled(filtersViewModel.hasSelectedFilters())
                            }
                } else {
                    val fm = filters?.getFilterModel(filterType)
                    // A fresh copy of the model's data list; a missing model, a null list or an
                    // empty list all give an empty ArrayList.
                    val fl = fm?.dataList?.let {
                        if (it.isNotEmpty()) {
                            ArrayList<JSearch>(it)
                        } else {
                            ArrayList()
                        }
                    } ?: ArrayList()

                    // Passes the current values for this type, so the results screen opens with
                    // the existing selection.
                    val intent = SearchResultsIntent.Builder(filterType, filtersViewModel.getFilterValues(filterType))
                        .setWithSearch(fm?.isSearch)
                        .setConfiguration(resolveConfiguration())
                        .setFromTab(isSpecial)
                        .setFromArchived(isArchived)
                        .setFilters(fl)
                        .build(this)
                    // The outcome comes back through launcher into handleResult.
                    launcher.launch(intent)
                }
            }
        }
    }

    /**
     * Drives only the action bar's clear control; the apply button is not touched here.
     */
    private fun setApplyEnabled(enable: Boolean) {
        binding.actionBar.setClearEnabled(enable)
    }

    private fun resolveConfiguration(): CatalogConfiguration {
        // Falls back to a default CatalogConfiguration when either filters or its configuration is
        // null.
        return (filters?.mConfiguration) ?: CatalogConfiguration()
    }

    private lateinit var binding: ShowroomFiltersBinding

    /**
     * Appends views in model list order, tagged with the filter type value so clickCallback and
     * refreshFilterViews can find them; each model must have a non-null filterTypes, because of
     * the !! below.
     */
    private fun buildFilterViews() {
        firstRun = true
        filters?.run {
            this.mFilterModelList.forEach {
                val filterTypeKey = it.filterTypes?.value

                if (it.isCheckbox) {
                    CheckableFilterView(context).run {
                        tag = filterTypeKey
                        bind(it.title ?: "", it.filterTypes!!)
                        invokeCallback = clickCallback
                        // Only the first checkbox filter stays visible
                        if (!firstRun) {
                            hide()
                        }
                        firstRun = false
                        binding.content.addView(this)
                    }
                } else {
                    ChoiceFilterView(context).apply {
                        this.tag = filterTypeKey
                        bind(it.title ?: "", it.defaultLabel ?: "", it.filterTypes!!)
                        invokeCallback = clickCallback
                        binding.content.addView(this)
                    }
                }
            }
        }
    }

    // 103 is the request code of the search results screen
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        this.handleResult(103, it)
    }

    /**
     * Only RESULT_OK is handled. Missing data or a missing extra yields an empty list, which is
     * stored as the value for selectedFilterType rather than removing it.
     */
    fun handleResult(requestCode: Int, result: ActivityResult) {
        val data = result.data
        val resultCode = result.resultCode
        if (requestCode == 103) {
            if (resultCode == Activity.RESULT_OK) {
                val list = data?.let {
                    // API 33 and later use the typed overload; older versions use the deprecated
                    // untyped one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableArrayListExtra("ARG_SELECTED_FILTERS", JSearch::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelableArrayListExtra<JSearch>("ARG_SELECTED_FILTERS")
                    }
                } ?: ArrayList()
                filtersViewModel.setFilterValues(selectedFilterType, list)
                setApplyEnabled(filtersViewModel.hasSelectedFilters())
                // Labels and checkbox states are reread from the view model so they match the new
                // selection.
                refreshFilterViews()
            }
        }
    }

    private fun refreshFilterViews() {
        // Visits every FilterTypes constant; a type with no view in the layout gives null and
        // falls through to the else branch.
        FilterTypes.values().forEach { type ->
            val key = type.value
            when (val view = binding.content.findViewWithTag<View>(key)) {
                is ChoiceFilterView -> {
                    view.setChoiceLabel(filtersViewModel.getFilterLabel(type))
                }

                is CheckableFilterView -> {
                    view.setChecked(filtersViewModel.isFilterChecked(type))
                }

                else -> {
                    // DO NOTHING //
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, so the relay is available when the apply click listener is
        // installed.
        listener = (context as? ShowroomFiltersContract)?.getFiltersView()
    }

    override fun onClear() {
        // After clearing, hasSelectedFilters should report false, which disables the clear
        // control, and refresh resets every view.
        filtersViewModel.clearFilters()
        setApplyEnabled(filtersViewModel.hasSelectedFilters())
        refreshFilterViews()
    }

    override fun onClose() {
        listener?.emit(FilterAction.DismissFilters)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Any use of binding before this line throws, since it is lateinit.
        binding= ShowroomFiltersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Focus and the two accessibility events make the panel announce itself when it
            // appears.
            rootCoordinator.requestFocus()
            rootCoordinator.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            rootCoordinator.sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED)
            actionBar.setListener(this@FilterFragment)
            setApplyEnabled(false)
            applyFilters.text = showroomViewModel.getLabelsRepository().getLabel("applyLabel")
            applyFilters.setOnClickListener {
                // Emits the selection as it is at click time, not at view creation.
                listener?.emit(FilterAction.HideAndApplyFilters(filtersViewModel.getSelectedFilters()))
            }
        }

        // Refreshes the action bar's accessibility title only when arguments exist.
        arguments?.run {
            val filterForParcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("ARG_FILTERS_FOR", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>("ARG_FILTERS_FOR")
            }
            val filterFor: FilterFor = Parcels.unwrap(filterForParcelable)
            binding.actionBar.updateAccessibilityTitle()
        }

        arguments?.let { args ->
            val filterForParcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("ARG_FILTERS_FOR", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("ARG_FILTERS_FOR")
            }
            val filterFor: FilterFor = Parcels.unwrap(filterForParcelable)
            // The FilterFor branches run only when the host activity is a TrackableScreen;
            // otherwise isSpecial and isArchived stay false. For example, ARCHIVED_SPECIAL_ROOM
            // sets both flags and sends no tracking event.
            if (activity is TrackableScreen) {
                when (filterFor) {
                    FilterFor.SPECIAL_ROOMS_TAB -> {
                        isSpecial = true
                        AnalyticsTracker2.trackLandeToFiltersMainScreen(activity as TrackableScreen)
                    }
                    FilterFor.ARCHIVED_SPECIAL_ROOM -> {
                        isSpecial = true
                        isArchived = true
                    }
                    else -> {
                        AnalyticsTracker2.trackOvrFiltersMainScreen(activity as TrackableScreen)
                    }
                }
            }
            val configParcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("ARG_FILTERS_CONFIG", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("ARG_FILTERS_CONFIG")
            }
            filters = Parcels.unwrap(configParcelable)
            // newInstanceWithSelected always writes this key, even for a null map; then
            // selectedFilters keeps its value and addFilters still runs.
            if (args.containsKey("ARG_SELECTED_FILTERS")) {
                @Suppress("UNCHECKED_CAST")
                val selected = arguments?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable("ARG_SELECTED_FILTERS", HashMap::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getSerializable("ARG_SELECTED_FILTERS") as? HashMap<*, *>
                    }
                } as HashMap<FilterTypes?, ArrayList<JSearch>>?
                if (selected != null) {
                    selectedFilters = selected
                }
                filtersViewModel.addFilters(selectedFilters)
            }
        }

        // Runs after the view model is seeded, so refreshFilterViews shows the restored selection.
        buildFilterViews()
        setApplyEnabled(filtersViewModel.hasSelectedFilters())
        refreshFilterViews()
    }

    companion object {
        /**
         * Reuses any existing arguments bundle, so this and newInstance can both be applied to one
         * fragment in either order without losing keys.
         */
        fun newInstanceWithSelected(selected : HashMap<*, *>?, instance: () -> FilterFragment): FilterFragment {
            val fragment = instance.invoke()
            val arguments = fragment.arguments ?: Bundle()
            arguments.putSerializable("ARG_SELECTED_FILTERS", selected)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Wraps both values with Parceler; onViewCreated unwraps them under the same keys.
         */
        fun newInstance(filterFor : FilterFor,
                        filters: Filters?,
                        instance: () -> FilterFragment): FilterFragment {
            val fragment = instance.invoke()
            val arguments = fragment.arguments ?: Bundle()
            arguments.putParcelable("ARG_FILTERS_CONFIG", Parcels.wrap(filters))
            arguments.putParcelable("ARG_FILTERS_FOR", Parcels.wrap(filterFor))
            fragment.arguments = arguments
            return fragment
        }
    }
}
