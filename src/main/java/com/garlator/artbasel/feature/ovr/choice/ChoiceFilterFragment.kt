/*
 * Shows a searchable, checkable list of options for one filter type and hands the checked options
 * back to the hosting activity. In onAttach the activity is taken as the SearchNavigator, and its
 * search intent supplies the filter type, configuration and flags read in onViewCreated.
 * bindFilterState then configures SearchViewModel and starts it. Load states flow through
 * resourceObserver into onResourceChanged, and bindSearchResults marks checked rows before
 * showItems displays them. The view model keeps checked items by id, and the apply label passes
 * them to showResults; onAttach must run before view creation because every step uses
 * filterCallbacks.
 */
package com.garlator.artbasel.feature.ovr.choice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MultiSelectSearchBinding
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import app.fragments.BaseFragment
import app.labels2.LabelsViewModel
import app.resource.Resource
import app.resource.ResourceStatus
import app.search.SortOrder
import app.search.ui.SearchAdapter
import app.search.ui.SearchNavigator
import app.search.ui.SearchViewModel
import app.widgets.FontHelper
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.json.model.JSearch
import com.mch.artbasel.R
import clicklistener.ItemClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import scroll.EndlessScrollListener

class ChoiceFilterFragment : BaseFragment() {

    /**
     * Holds the checked items keyed by id; its itemCount decides whether the host enables search.
     */
    private val filterViewModel : SearchViewModel by viewModel()

    /**
     * Used only for the no-results text.
     */
    private val searchLabelsViewModel : LabelsViewModel by viewModel()
    /**
     * Used only for the apply and results-summary labels.
     */
    private val resourcesViewModel : LabelsViewModel by viewModel()

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var filterType : FilterTypes
    private var catalogConfiguration : CatalogConfiguration? = null

    private var resultsAdapter: SearchAdapter? = null

    private lateinit var binding : MultiSelectSearchBinding
    private lateinit var filterCallbacks : SearchNavigator
    /**
     * Kept as one instance so the same observer is registered with the view model's LiveData.
     */
    private val resourceObserver= Observer<Resource<*>> { onResourceChanged(it) }

    /**
     * Comes from isFromTab and becomes setFeaturedOnly; isEditable comes from isFromArchived and
     * becomes setIncludeHidden.
     */
    private var isPreselected : Boolean = false
    private var isEditable = false

    companion object {
        private const val LABEL_SAPPLY = "applyLabel"
        private const val LBL_NOSEARCHRESULTS = "noMatchingResultLabel"
        private const val LBL_SEARCH_RESULTS = "searchResultsLabel"

        fun newInstance() : ChoiceFilterFragment = ChoiceFilterFragment()
    }

    /**
     * Single-select mode comes from the current intent's filter type. The row's isChecked after
     * the click decides between adding and removing; a null id removes under an empty-string key.
     * Search enablement is recomputed after each click.
     */
    private fun createFilterAdapter(): SearchAdapter {
        val currentFilter = filterCallbacks.createSearchIntent();
        return SearchAdapter(currentFilter.getFilterType().isSingleSelect(), object: ItemClickListener {
            override fun onItemClick(itemView: View, item: Any?) {
                val search = item as JSearch
                if(search.isChecked) {
                    filterViewModel.addItem(search)
                }
                else {
                    filterViewModel.removeItem(search.id ?: "")
                }
                filterCallbacks.setSearchEnabled(hasSelectedItems())
            }

        })
    }

    /**
     * Flags and configure are applied before observing and start(), so the first load already uses
     * this filter's configuration and preselection. Single-select types clear old results on the
     * next load.
     */
    private fun bindFilterState() {
        val currentFilter = filterCallbacks.createSearchIntent();
        val availableFilters = currentFilter.getFilters() ?: arrayListOf()

        val selectedfilters = currentFilter.getSelectedFilters() ?: arrayListOf()

        filterViewModel.setFeaturedOnly(isPreselected)
        filterViewModel.setIncludeHidden(isEditable)

        filterViewModel.configure(
            catalogConfiguration = catalogConfiguration,
            filterType = filterType,
            filtersList = availableFilters,
            selectedFilters = selectedfilters)

        filterViewModel.setClearOnNextLoad(filterType.isSingleSelect())

        // Bound to viewLifecycleOwner so the observer is dropped when the view is destroyed.
        filterViewModel.liveData.observe(viewLifecycleOwner, resourceObserver)
        filterViewModel.start()
    }

    private fun setupScrollListener() {
        // Built on the recycler view but attached to the enclosing scroll view, which is the view
        // that actually scrolls. Reaching the end requests the next page.
        val scrollListener = object : EndlessScrollListener(binding.recyclerView) {
            override fun onLoadMore() {
                filterViewModel.loadMore()
            }
        }
        binding.scrollView.setOnScrollChangeListener(scrollListener)
    }

    private fun reloadResults() {
        // Clears the visible rows first so stale results do not show while the refresh runs.
        showEmptyState()
        filterViewModel.refresh()
    }

    private fun onApplyClicked(view: View) {
        // only checked items are held by the view model
        var items = ArrayList(filterViewModel.getItemsById().values)
        filterCallbacks.showResults(items)
    }

    fun hasSelectedItems(): Boolean = filterViewModel.itemCount > 0

    private fun onResourceChanged(resource : Resource<*>) {
        // LOADMORE only toggles the adapter footer. Any unlisted state, such as an error, just
        // stops the refresh indicator.
        when(resource.state) {
            ResourceStatus.LOADING -> binding.swipeRefresh.isRefreshing = true
            ResourceStatus.LOADMORE -> resultsAdapter?.setFooterVisible(resource.showFooter)
            ResourceStatus.SUCCESS -> {
                binding.swipeRefresh.isRefreshing =false
                resource.data?.let{
                    @Suppress("UNCHECKED_CAST")
                    bindSearchResults(it as List<JSearch>)
                }
            }
            ResourceStatus.CLEAR -> showEmptyState()
            else -> binding.swipeRefresh.isRefreshing =false
        }
    }

    private fun bindSearchResults(results : List<JSearch>) {

        // For sort types with nothing selected, the default sort row is checked on screen only,
        // not added to the view model, and the early returns skip the branches below. A sort type
        // that already has a selection falls through to the else branch and re-checks the stored
        // ids.
        if(filterType == FilterTypes.SORT_BY || filterType ==FilterTypes.SPECIAL_ROOM_SORT_BY) {

            if(filterViewModel.getItemsById().isEmpty()) {
                //if no filters are selected by default select the default sort option
                val defaultSortOption = results.find { it.id == SortOrder.DEFAULT_SORT.value.toString() }

                defaultSortOption ?: run {
                    showItems(results)
                    return
                }
                    defaultSortOption.isChecked = true
                showItems(results)
                return
            }
        }
            // VIEW with no selection gets the same default-row marking. Every other case checks
            // rows whose id is a key in the selected map.
            if(filterType  == FilterTypes.VIEW && filterViewModel.getItemsById().isEmpty()) {
                //if no filters are selected by default select the default sort option
                val defaultSortOption = results.find { it.id == SortOrder.DEFAULT_SORT.value.toString() }
                defaultSortOption?.isChecked = true
            }
            else {
                results.forEach {
                    if(filterViewModel.getItemsById().containsKey(it.id.toString())) {
                        it.isChecked = true
                    }
                }

                // Example: if no row is checked, the first row is checked and also added to the
                // view model, so apply always has one value for this type.
                if(filterType == FilterTypes.EVENT_ORDER_BY) {
                    //if none just choose the first option
                    var selectedResults = results.find { it.isChecked }
                    //set list selection to that one
                    if(selectedResults == null) {
                        val select = results.firstOrNull()
                        select?.isChecked = true

                        select?.let { filterViewModel.addItem(it) }
                    }
                }

            }

        showItems(results)
    }

    /**
     * The summary is shown by default, then hidden when the list is empty (the container with the
     * no-results text appears instead) or when the intent is not a text search.
     */
    fun showItems(results : List<JSearch>) {
        show(binding.summary)
        binding.summary.text = resourcesViewModel.labelsRepository.getLabel(LBL_SEARCH_RESULTS)

        resultsAdapter?.replaceItems(results)
        if(results.isEmpty()) {
            hide(binding.summary)
            show(binding.container)
        }
        else {
            show(binding.summary)
            hide(binding.container)
        }

        val searchIntent = filterCallbacks.createSearchIntent()
        if(!searchIntent.isWithSearch()) {
            hide(binding.summary)
        }

        filterCallbacks.setSearchEnabled(hasSelectedItems())

        binding.swipeRefresh.isRefreshing = false
    }

    private fun setRefreshing(isRefreshing : Boolean) {
        binding.swipeRefresh.isRefreshing = isRefreshing
    }

    private fun setupRecyclerView() {
        resultsAdapter = createFilterAdapter()

        binding.recyclerView.layoutManager = LinearLayoutManager(contextOf())
        binding.recyclerView.adapter = resultsAdapter
    }

    /**
     * Only clears the screen and adapter; the view model's selection is left as is.
     */
    fun showEmptyState() {
        hide(binding.container)
        hide(binding.summary)
        resultsAdapter?.clearItems()
    }

    fun clearResults() {
        // Unlike showEmptyState, this resets the view model's state.
        filterViewModel.reset()
        hide(binding.container)
    }

    fun onSearchQueryChanged(searchQuery : String) {

        // An empty query reloads the full list. "ab" shows the empty state without a request.
        // "abc" sends the query and shows the spinner.
        if(searchQuery.isEmpty()) {
            reloadResults()
        }
        else if(searchQuery.length < 3) {
            showEmptyState()
        }
        else {
            hide(binding.container)
            setRefreshing(true)

            filterViewModel.updateSearchQuery(searchQuery)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the host activity does not implement SearchNavigator.
        filterCallbacks = context as SearchNavigator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MultiSelectSearchBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is disabled as a gesture; swipeRefresh serves only as a loading
        // indicator.
        binding.swipeRefresh.isEnabled = false

        // Search stays disabled until at least one item is checked.
        filterCallbacks.setSearchEnabled(false)

        val currentFilter = filterCallbacks.createSearchIntent();

        filterType = currentFilter.getFilterType()
        catalogConfiguration = currentFilter.getConfiguration()
        isPreselected = currentFilter.isFromTab()
        isEditable = currentFilter.isFromArchived()

        setupRecyclerView()
        setupScrollListener()

        binding.title.text = resourcesViewModel.labelsRepository.getLabel(LABEL_SAPPLY)
        binding.title.setOnClickListener {  onApplyClicked(it)  }

        //no search results
        val emptyView = FontHelper.createDefaultTextView(context, R.style.ArtBaselTextStyle)
        emptyView.text = searchLabelsViewModel.labelsRepository.getLabel(LBL_NOSEARCHRESULTS)
        binding.container.addView(emptyView)
        hide(binding.container)

        // Runs last so the adapter and scroll listener exist before the first results arrive.
        bindFilterState()
    }
}
