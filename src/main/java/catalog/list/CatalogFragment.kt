package catalog.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import adapters.LoadingAdapter
import app.di4.CatalogComponent
import app.fragments.BasePageFragment
import app.labels2.LabelsViewModel
import app.widgets.FontHelper
import catalogview.CatalogView
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterGroup
import com.garlator.artbasel.feature.onlinecatalog.model.repository.CatalogOnlineRepository
import com.garlator.artbasel.feature.onlinecatalog.presenter.CatalogConfiguration
import com.mch.artbasel.R
import filters.FilterItem
import listeners.CatalogFilterListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import pinmenu.PinMenuActionListener
import pinmenu.PinMenuDialog
import com.garlator.artbasel.newfeature.utils.longpress.PinMenu
import ui.catalog.CatalogPresenter

/**
 * Base of the catalogue lists (galleries, artists, artworks): a paged list with pull-to-refresh,
 * an empty state and a long-press pin menu, driven by a CatalogPresenter over the repository the
 * subclass names. C is the listed item type, D the detailed type. FACTORY hands the mode (0 list,
 * 1 search) and the CatalogConfiguration in as arguments.
 */
abstract class CatalogFragment<C, D> : BasePageFragment<CatalogView, CatalogPresenter>(), CatalogView {

    /** The views of fragment_recyclerview_with_swiperefresh that the lists use. */
    class Binding(val root: View) {
        val recyclerview: RecyclerView = root.requireViewById(R.id.recyclerview)
        val refreshLayout: SwipeRefreshLayout = root.requireViewById(R.id.swipeToRefresh)
        val emptyView: FrameLayout = root.requireViewById(R.id.empty_view)
    }

    lateinit var binding: Binding

    var pinMenuDialog: PinMenuDialog? = null

    private val labelsViewModel by viewModel<LabelsViewModel>()

    /** The text shared for the item at the pin menu's position. */
    abstract val shareText: String

    val catalogMode: Int
        get() = arguments?.getInt(ARG_MODE) ?: 0

    val catalogConfiguration: CatalogConfiguration by lazy {
        arguments?.getParcelable<android.os.Parcelable>(ARG_CONFIGURATION)
            ?.let { Parcels.unwrap<CatalogConfiguration>(it) } ?: CatalogConfiguration()
    }

    protected val catalogComponent: CatalogComponent
        get() = ArtBaselApplication.current()!!.obtainCatalogComponent()!!

    abstract fun createAdapter(): LoadingAdapter?

    internal abstract fun createRepository(): CatalogOnlineRepository<*, *>

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    /** The id of the item at the given adapter position, or 0. */
    abstract fun getItemPosition(itemPos: Long): Long

    override fun createPresenter(): CatalogPresenter =
        CatalogPresenter(createRepository(), catalogMode, catalogConfiguration)

    override fun getMvpView(): CatalogView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pinMenuDialog = PinMenuDialog(requireContext()).apply {
            setContentView(R.layout.layout_pin_menu)
            findViewById<PinMenu>(R.id.pin_add)?.pinAction = ACTION_ADD
            findViewById<PinMenu>(R.id.pin_share)?.pinAction = ACTION_SHARE
            findViewById<PinMenu>(R.id.pin_sales_enquiry)?.visibility = View.GONE
            setActionListener(object : PinMenuActionListener {
                override fun onOptionSelected(pinMenu: PinMenu?) {
                    if (pinMenu?.pinAction == ACTION_SHARE) shareItem()
                }

                override fun onNoOptionSelected() {}
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_recyclerview_with_swiperefresh, container, false)
        binding = Binding(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerview.layoutManager = createLayoutManager()
        binding.recyclerview.adapter = createAdapter()
        binding.refreshLayout.setOnRefreshListener { presenter.clearResults() }
        binding.emptyView.visibility = View.GONE
    }

    override fun onDestroy() {
        pinMenuDialog?.dismiss()
        super.onDestroy()
    }

    private val adapter: LoadingAdapter?
        get() = binding.recyclerview.adapter as? LoadingAdapter

    private fun shareItem() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText)
        startActivity(Intent.createChooser(send, null))
    }

    /** Asks for the next page once the list is scrolled near its end. */
    fun addEndlessScrollListener() {
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - VISIBLE_THRESHOLD) {
                    presenter.refresh()
                }
            }
        })
    }

    /** The same for a grid, whose spans each end at their own position. */
    fun addPagedScrollListener() {
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? StaggeredGridLayoutManager ?: return
                val last = manager.findLastVisibleItemPositions(null).maxOrNull() ?: return
                if (dy > 0 && last >= manager.itemCount - VISIBLE_THRESHOLD) {
                    presenter.refresh()
                }
            }
        })
    }

    /** true: only the user's favourites are listed; false: all items again. */
    fun onFilterToggled(onlyFavorites: Boolean) {
        val query = catalogConfiguration.searchQuery.orEmpty()
        if (onlyFavorites) presenter.searchFavorites(query) else presenter.search(query)
    }

    fun onFiltersSelected(selectedFilterItems: List<FilterItem>) {
        presenter.onFiltersSelected(selectedFilterItems)
    }

    fun onQueryChanged(query: String) {
        presenter.search(query)
    }

    /** A submitted search: the catalogue is asked again for the query, as a typed one is. */
    fun onSearchQuery(query: String) = onQueryChanged(query)

    /** Back online, the list loads again what it missed. */
    fun onConnectivityChanged(isConnected: Boolean) {
        if (isConnected) presenter.refresh()
    }

    /** The empty view with the no-match label, added to it once, as the city search shows it. */
    open fun showNoMatchingResults() {
        if (binding.emptyView.childCount == 0) {
            binding.emptyView.addView(FontHelper.createDefaultTextView(context, R.style.ArtBaselTextStyle).apply {
                text = labelsViewModel.labelsRepository.getLabel("noMatchingResultLabel")
            })
        }
        setEmptyViewVisible(true)
    }

    /** Shows the empty state while the list holds no item. */
    open fun updateEmptyState() {
        setEmptyViewVisible((adapter?.getItemList()?.isEmpty()) ?: true)
    }

    open fun showEmptyOrContent() {
        updateEmptyState()
    }

    override fun showItems(items: List<*>, isReset: Boolean) {
        setRefreshing(false)
        // PagedListLoader hands over the whole list loaded so far each time, not one page
        adapter?.setItems(items)
        showEmptyOrContent()
    }

    override fun showEmptyResults() {
        showNoMatchingResults()
    }

    override fun showEmptyFavorites() {
        showNoMatchingResults()
    }

    override fun setEmptyViewVisible(visible: Boolean) {
        binding.emptyView.visibility = if (visible) View.VISIBLE else View.GONE
        binding.recyclerview.visibility = if (visible) View.GONE else View.VISIBLE
    }

    override fun setLoadingMore(loading: Boolean) {
        adapter?.setFooterVisible(loading)
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.refreshLayout.isRefreshing = refreshing
    }

    override fun showLoadError(e: Throwable) {
        setRefreshing(false)
        setLoadingMore(false)
    }

    override fun showError(e: Throwable) {
        showLoadError(e)
    }

    override fun showFilters(filterGroups: List<JFilterGroup>) {
        (activity as? CatalogFilterListener)?.onFilterGroupsLoaded(filterGroups)
    }

    companion object FACTORY {
        private const val ARG_MODE = "ARG_MODE"
        private const val ARG_CONFIGURATION = "ARG_QUERY_PARAMS"
        private const val ACTION_ADD = 619
        private const val ACTION_SHARE = 620
        private const val VISIBLE_THRESHOLD = 5

        /** Hands the mode (0 list, 1 search) and the configuration to the fragment's presenter. */
        fun createPresenterFor(fragment: CatalogFragment<*, *>, mode: Int, configuration: CatalogConfiguration) {
            initFragment(fragment, mode, configuration)
        }

        fun newInstance(fragment: CatalogFragment<*, *>, mode: Int, configuration: CatalogConfiguration) = initFragment(fragment, mode, configuration)

        fun initFragment(fragment: CatalogFragment<*, *>, mode: Int, configuration: CatalogConfiguration): CatalogFragment<*, *> {
            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                putInt(ARG_MODE, mode)
                putParcelable(ARG_CONFIGURATION, Parcels.wrap(configuration))
            }
            return fragment
        }
    }
}
