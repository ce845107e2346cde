/*
 * Shows the artworks of one show as a paged list that can switch between a single-column linear
 * layout and a two-column staggered grid. onViewCreated must first create both scroll listeners,
 * then build the adapter through the layout setup, and only then wire the view model and start
 * loading, because the setup and the observer both use the listeners and the adapter. Resource
 * states from the view model's liveData drive the refresh indicator, the adapter items, the empty
 * state and the load-more footer. Taps, long-press pin actions and filter changes go back to the
 * view model or open other activities, some only for logged-in users.
 */
package artwork.recommendations

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.decoration.GridSpacingDecoration
import app.ext.contextOf
import app.ext.hide
import app.ext.requireArguments
import app.ext.show
import app.intents.CollectionIntents
import app.labels.LabelScreen
import app.resource.Resource
import app.resource.ResourceStatus
import app.rooms.BaseOvrListFragment
import app.search.ArtworkDetailListener
import app.widgets.FilterUtils
import app.zalrevex.event.ArtworkGridAdapter
import analytics.AnalyticsTracker2
import artworks.viewmodel.FilteredArtworkListViewModel
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.garlator.artbasel.feature.ovr.filters.Filters
import com.garlator.artbasel.feature.ovr.filters.OvrFilterFactory
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate
import com.garlator.artbasel.intents.OVRArtworkContactIntent
import com.garlator.artbasel.intents.OVRArtworkDetailIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.ArtworkOffsetCalculator
import com.garlator.artbasel.model.java.JArtworkDetailed
import com.garlator.artbasel.newfeature.utils.longpress.PinMenu
import com.mch.artbasel.R
import online.braterio.teaser.AdapterCallback
import online.braterio.teaser.SearchCallbacks
import org.koin.androidx.viewmodel.ext.android.viewModel
import showroom.filter.events.FilterAction
import scroll.EndlessScrollListener2
import scroll.GridScrollListener
import app.listeners.ListenerInterface
import java.util.HashMap
import java.util.concurrent.TimeUnit

open class ArtworkListFragment : BaseOvrListFragment() {
    /**
     * Set in onAttach only when the host activity implements the interface, otherwise null, so
     * every use goes through a safe call.
     */
    private var artworkDetailListener: ArtworkDetailListener? = null
    private var listenerInterface: ListenerInterface? = null
    /**
     * Both listeners are lateinit and are created in onViewCreated before either layout setup adds
     * them to the RecyclerView; only the listener that matches the current layout manager is
     * attached at a time.
     */
    lateinit var pageListener: EndlessScrollListener2
    lateinit var gridPageListener: GridScrollListener
    protected val viewModel: FilteredArtworkListViewModel by viewModel()

    /**
     * Lets the adapter's header toggle switch layouts; it is registered only in setupListLayout,
     * so a fragment that starts in grid layout never receives these calls.
     */
    private val artworkGridAdapterCallback: AdapterCallback = object : AdapterCallback {
        override fun onGridSelected() {
            switchToGridLayout()
            artworkListAdapter.setHeaderListSelected(false)
        }

        override fun onListSelected() {
            switchToListLayout()
            artworkListAdapter.setHeaderListSelected(true)
        }

        // Answers from isLinearLayout, which returns true in this class, rather than from the
        // layout manager currently set.
        override fun isListSelected(): Boolean {
            return isLinearLayout
        }
    }

    private lateinit var artworkListAdapter: ArtworkGridAdapter

    companion object {
        /**
         * The id is stored under EXTRA_SHOW_ID, which createCatalogConfiguration and
         * openArtworkDetail read back; KEY_CPM_MODULE is not set here, so isCpmModuleEnabled falls
         * back to false.
         */
        fun newInstance(id: String?): ArtworkListFragment {
            val fragment = ArtworkListFragment()
            val bundle = Bundle()
            bundle.putString("EXTRA_SHOW_ID", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getArtBaselType(): ArtBaselType {
        return ArtBaselType.ARTWORK
    }

    /**
     * Does nothing when the grid is already active; otherwise the current manager is a
     * LinearLayoutManager, which is why the cast on the next line holds.
     */
    private fun switchToGridLayout() {
        if (binding.recyclerView.layoutManager !is StaggeredGridLayoutManager) {
            var firstVisibleItem =
                (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // The scroll listeners are swapped before the manager changes so that load-more is
            // driven by the listener written for the new layout.
            binding.recyclerView.removeOnScrollListener(this.pageListener)
            binding.recyclerView.addOnScrollListener(this.gridPageListener)

            binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            artworkListAdapter.setListMode(false)
            binding.recyclerView.adapter = artworkListAdapter
            // Positions near the top snap back to the start: first visible item 2 becomes 0, while
            // item 7 stays at 7 in the grid.
            if (firstVisibleItem < 3) {
                firstVisibleItem = 0
            }
            binding.recyclerView.scrollToPosition(firstVisibleItem)
            AnalyticsTracker2.trackEvraTiaChangeViewMode(false)
        }
    }

    /**
     * Runs only when leaving the grid; the list always restarts at position 0 instead of keeping
     * the grid position.
     */
    private fun switchToListLayout() {
        if (binding.recyclerView.layoutManager is StaggeredGridLayoutManager) {
            binding.recyclerView.removeOnScrollListener(this.gridPageListener)
            binding.recyclerView.addOnScrollListener(this.pageListener)

            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            artworkListAdapter.setListMode(true)
            binding.recyclerView.adapter = artworkListAdapter
            binding.recyclerView.scrollToPosition(0)
            binding.recyclerView.addItemDecoration(GridSpacingDecoration(0, 0))
            AnalyticsTracker2.trackEvraTiaChangeViewMode(true)
        }
    }

    private fun initGridPageListener() {
        // Both page listeners are built with the same argument and end in viewModel.loadMore, so
        // paging behaves the same in either layout.
        gridPageListener = object : GridScrollListener(20) {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        }
    }

    private fun initPageListener() {
        pageListener = object : EndlessScrollListener2(20) {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        }
    }

    /**
     * A host that implements neither interface leaves both listeners null, which silently turns
     * off detail filter checks and collection onboarding.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        artworkDetailListener = context as? ArtworkDetailListener
        listenerInterface = context as? ListenerInterface
    }

    /**
     * Redraws every row on return to the screen; this relies on onViewCreated having already
     * created the adapter.
     */
    override fun onResume() {
        super.onResume()
        artworkListAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPageListener()
        initGridPageListener()
        // Picks the starting layout from the open isLinearLayout property, so a subclass can start
        // in grid layout by overriding it.
        if (this.isLinearLayout) {
            setupListLayout()
        } else {
            setupGridList()
        }

        // The shared view model must be handed over and the configuration set before startLoading,
        // since start uses both.
        viewModel.setSharedViewModel(sharedViewModel)
        viewModel.liveData.observe(viewLifecycleOwner, liveDataObserver)
        viewModel.setConfiguration(createCatalogConfiguration())
        startLoading()

        // Restores the filled filter icon when filters are still active in the view model from an
        // earlier view.
        if (viewModel.getFilterState().hasFilters()) artworkListAdapter.setHeaderFilterIconFilled(true)
    }

    /**
     * Shows the sales-enquiry entry with a label from the generic-messages screen;
     * onPinDialogShown later hides it for artworks without enquiry enabled.
     */
    override fun bindPinMenuViews() {
        val menu = mPinDialog.findViewById<PinMenu>(R.id.pin_sales_enquiry)
        menu.show()
        menu.pinName =
            accountViewModel.labelsRepository
                .getLabel(LabelScreen.APP_GENERIC_MESSAGES, "appContextMenuSalesInquiryLabel")
        menu.pinAction = 618
    }

    /**
     * Reads the open properties below, so subclasses change the header, grid support and starting
     * layout by overriding them.
     */
    fun createAdapter(): ArtworkGridAdapter {
        return ArtworkGridAdapter(
            isGridEnabled,
            isCpmModuleEnabled,
            isLinearLayout,
            headerItem,
            itemListener
        )
    }

    private val isCpmModuleEnabled: Boolean
        get() = requireArguments().getBoolean("KEY_CPM_MODULE", false)

    open val isGridEnabled: Boolean
        get() = true

    open val isLinearLayout: Boolean
        get() = true

    open val headerItem: SearchCallbacks?
        get() = null

    /**
     * Unlike setupListLayout, this path does not register the grid/list toggle callback with the
     * adapter.
     */
    private fun setupGridList() {
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        artworkListAdapter = createAdapter()
        binding.recyclerView.adapter = artworkListAdapter
        artworkListAdapter.setListMode(false)
        binding.recyclerView.addOnScrollListener(gridPageListener)
        mPinDialog.attachTo(binding.recyclerView, artworkListAdapter)
    }

    /**
     * Open so subclasses can point at another source or sort order; the default sorts with "artist
     * asc".
     */
    open fun createCatalogConfiguration(): CatalogConfiguration {
        return CatalogConfiguration(
            requireArguments().getString(
                "EXTRA_SHOW_ID",
                ""
            ),
            isOnlineShow = true
        ).apply {
            sortBy = "artist asc"
        }
    }

    /**
     * Builds the showroom filters for the artworks tab from the shared view model's showroom;
     * reloadData sends them to the filter provider.
     */
    open fun createFilters(): Filters {
        return OvrFilterFactory().buildShowroomFilters(
            sharedViewModel.getShowroom(),
            ShowroomFiltersDelegate.FilterFor.ARTWORKS_TAB
        )
    }

    private fun setupListLayout() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addOnScrollListener(pageListener)
        artworkListAdapter = createAdapter()
        artworkListAdapter.setListGridListener(this@ArtworkListFragment.artworkGridAdapterCallback)
        binding.recyclerView.adapter = artworkListAdapter
        mPinDialog.attachTo(binding.recyclerView, artworkListAdapter)
    }

    open fun startLoading() {
        viewModel.start()
    }

    private val liveDataObserver = Observer { response: Resource<*> ->
        onViewModelState(response)
    }

    /**
     * LOADING and LOADMORE only touch indicators and leave the current items alone, while ERROR
     * and CLEAR empty the adapter; only ERROR also shows the empty state.
     */
    private fun onViewModelState(response: Resource<*>) {
        when (response.state) {
            ResourceStatus.LOADING -> {
                setRefreshing(true)
            }
            ResourceStatus.SUCCESS -> {
                setRefreshing(false)
                // A null list is passed on as is, and isNullOrEmpty turns both null and an empty
                // list into the empty state.
                val items = response.data as List<JArtworkDetailed>?
                setItems(items)
                onEmptyChanged(items.isNullOrEmpty())

                // Collection onboarding is offered only when the host's filters view is currently
                // set to the artworks tab.
                val filterFor = artworkDetailListener?.getShowroomFiltersView()?.filterFor
                if (filterFor == ShowroomFiltersDelegate.FilterFor.ARTWORKS_TAB) {
                    listenerInterface?.showCreateCollectionOnboarding()
                }
            }
            ResourceStatus.ERROR -> {
                setRefreshing(false)
                clearArtworks()
                onEmptyChanged(true)
            }
            ResourceStatus.CLEAR -> {
                setRefreshing(false)
                clearArtworks()
            }
            ResourceStatus.LOADMORE -> {
                setLoadMoreVisible(response.showFooter)
            }
            // The retry action shows the refresh indicator again and reloads through
            // viewModel.refresh.
            ResourceStatus.NETWORK_EXCEPTION -> {
                setRefreshing(false)
                showNetworkError {
                    setRefreshing(true)
                    viewModel.refresh()
                }
            }
            else -> {}
        }
    }

    /**
     * Both branches hide the header disclaimer, and only the empty case adds the empty-state view.
     */
    override fun onEmptyChanged(empty: Boolean) {
        super.onEmptyChanged(empty)
        if (empty) {
            showEmptyState()
            setLoadingVisible(false)
        } else {
            setLoadingVisible(false)
        }
    }

    override fun getFilterFor(): ShowroomFiltersDelegate.FilterFor =
        ShowroomFiltersDelegate.FilterFor.ARTWORKS_TAB

    /** The list has no outer scroll view for an open filter to lock. */
    override fun onFilterToggled(open: Boolean) {}

    override fun hasActiveFilters(): Boolean {
        return OvrFilterFactory().hasFilters(
            this.sharedViewModel.getShowroom(),
            false
        )
    }

    /**
     * A null map is ignored and leaves both the view model and the header icon as they were.
     */
    override fun applyFilters(filters: HashMap<*,*>?) {
        if (filters == null) {
            return
        }

        viewModel.applyFilters(filters)
        // The header filter icon is filled exactly when FilterUtils reports at least one filter in
        // the map.
        if (FilterUtils.hasNoFilters(filters)) {
            artworkListAdapter.setHeaderFilterIconFilled(false)
        } else {
            artworkListAdapter.setHeaderFilterIconFilled(true)
        }
        // Refresh comes after applyFilters so the reload uses the new filter set.
        viewModel.refresh()
        trackScreenView()
    }

    /**
     * Does not reload items directly; it sends freshly built artworks-tab filters to the filter
     * provider and marks that tab as selected, if the provider and listener are set.
     */
    override fun reloadData() {
        filterProvider?.emit(
            FilterAction.ShowFilters(ShowroomFiltersDelegate.FilterFor.ARTWORKS_TAB, createFilters())
        )
        filtersListener?.setFilterSelected(ShowroomFiltersDelegate.FilterFor.ARTWORKS_TAB, true)
    }

    /**
     * Records the long-press duration first, because trackLongPressDuration resets the press start
     * time and logs only once per press.
     */
    override fun onElementSaved(elementId: String) {
        trackLongPressDuration(elementId)
        elementId?.let { AnalyticsTracker2.trackEventWithId("artwork_id", it, "artwork_addToCollection_longPress",
            "Long Press: Add To Collection Success"
        ) }

        // Logged-in users get the collection picker in save-to-popup mode for this single id;
        // others are sent to onboarding.
        if (viewModel.isUserLoggedIn()) {
            val colSelectorBundle = CollectionBundle(
                collectionMode = CollectionMode.SAVE_TO_POPUP_MODE,
                artBaselType = ArtBaselType.ARTWORK,
                commaSeparatedIds = elementId
            )
            startActivityForResult(
                CollectionIntents.newTransparentIntent(
                    context,
                    colSelectorBundle
                ), 111
            )
        } else {
            startOnBoarding()
        }
    }

    /**
     * Looks up the long-pressed item; a missing item or one without inquiryEnabled set to true
     * hides the sales-enquiry entry.
     */
    override fun onPinDialogShown() {
        val item = artworkListAdapter.getItem(mPinDialog.selectedPosition.toInt()) as JArtworkDetailed?
        val menu = mPinDialog.findViewById<PinMenu>(R.id.pin_sales_enquiry)

        if (item?.inquiryEnabled == true) {
            menu.show()
        } else {
            menu.hide()
        }
    }

    /**
     * Returns 0L when the position holds no artwork, such as a null item.
     */
    override fun getItemId(listPos: Int): Long {
        val item = artworkListAdapter.getItem(listPos) as JArtworkDetailed?
        return item?.id ?: 0L
    }

    override fun onItemClick(view: View) {
        // getChildAdapterPosition gives a negative value for a view that is not bound to a
        // position, and those clicks are ignored.
        val childAdapterPosition = binding.recyclerView.getChildAdapterPosition(view)
        if (childAdapterPosition >= 0) {
            val item = artworkListAdapter.getItem(childAdapterPosition) as JArtworkDetailed?
            if (item != null) {
                openArtworkDetail(item)
            }
        }
    }

    override fun onElementSelected(elementId: String) {
        trackLongPressDuration(elementId)
        elementId?.let { AnalyticsTracker2.trackEventWithId("artwork_id", it,
            "artwork_longPress_noOptionSelected",
            "Long Press: No Option Selected"
        ) }
    }

    /**
     * A start time of 0L means no press is pending; resetting it to 0L means a single press is
     * logged only once even when several callbacks follow it.
     */
    private fun trackLongPressDuration(elementId: String?) {
        if (mPinDialog.pressStartTime != 0L) {
            // The elapsed time is truncated to whole seconds, so a 2,900 ms press is logged as 2.
            val duration = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - mPinDialog.pressStartTime)
            mPinDialog.pressStartTime = 0L
            elementId?.let {
                AnalyticsTracker2.trackLongPress(
                    "artwork_id",
                    it, "artwork_longPress_duration",
                    duration
                )
            }
        }
    }

    override fun onItemShare(itemPos: Int) {
        if (itemPos >= 0) {
            val item = artworkListAdapter.getItem(itemPos) as JArtworkDetailed?

            if (item != null) {
                trackLongPressDuration(item.id.toString())
                AnalyticsTracker2.trackEventWithId("artwork_id", item.id.toString(),
                    "artwork_share_longPress",
                    "Long Press: Share"
                )
                // The share text is the site base address followed by the item's shareUrl, sent as
                // plain text through the system chooser, and only while the fragment has an
                // activity.
                activity?.let { activity ->
                    ShareCompat.IntentBuilder.from(activity)
                        .setText("https://www.fairsite.example${item.shareUrl}")
                        .setType("text/plain")
                        .startChooser()
                }
            }
        }
    }

    override fun onItemAction(itemPos: Int) {
        if (itemPos >= 0) {
            val item = artworkListAdapter.getItem(itemPos) as JArtworkDetailed?
            if (item != null) {
                trackLongPressDuration(item.id.toString())
                AnalyticsTracker2.trackEventWithId("artwork_id", item.id.toString(),
                    "artwork_salesEnquiry_longPress",
                    "Long Press: Sales Enquiry"
                )

                // Logged-in users open the artwork contact screen; others go to onboarding through
                // startActivityForResult.
                if (viewModel.isUserLoggedIn()) {
                    startActivity(OVRArtworkContactIntent(requireContext(), item))
                } else {
                    startActivityForResult(OnBoardingIntent(context), 203)
                }
            }
        }
    }

    open fun trackScreenView() {
        AnalyticsTracker2.trackApplyOvrFilters()
    }

    /**
     * Nothing starts when contextOf returns null; the show id comes from the fragment arguments
     * and the other ids from the tapped artwork.
     */
    open fun openArtworkDetail(jArtworkCompact: JArtworkDetailed) {
        contextOf(this)?.let { context ->
            val offsetCalculator = ArtworkOffsetCalculator(0, 100)
            startActivity(
                OVRArtworkDetailIntent(
                    context,
                    requireArguments().getString("EXTRA_SHOW_ID", ""),
                    jArtworkCompact.eventId,
                    jArtworkCompact.galleryId,
                    jArtworkCompact.id,
                    offsetCalculator
                )
            )
        }
    }

    private fun setItems(items: List<JArtworkDetailed>?) {
        // Replaces the rows while keeping the adapter header, and hides the load-more spinner that
        // a previous page request may have left showing.
        artworkListAdapter.replaceItemsKeepingHeader(items)
        binding.loadMoreProgress.hide()
    }

    fun clearArtworks() {
        // Removes any earlier empty-state views before the items are cleared, so ERROR can show a
        // fresh empty state.
        binding.emptyContainer.removeAllViews()
        artworkListAdapter.clearItems()
    }

    open fun setLoadingVisible(isShow: Boolean) {
        // "Loading visible" is shown through the header disclaimer, so onEmptyChanged hides the
        // disclaimer once a result or error arrives.
        artworkListAdapter.setHeaderShowDisclaimer(isShow)
    }

    fun notifyAdapterChanged() {
        artworkListAdapter.notifyDataSetChanged()
    }
}
