/*
 * Shows the recommenders of one city as a paged list, with pull-to-refresh, load-more on scroll
 * and an empty state. onAttach reads the city and header flag from the arguments written by
 * newInstance. onViewCreated sets up the list, hands the city location to RecommendersViewModel,
 * observes its Resource stream and starts the first load, and the observer maps each status to the
 * refresh spinner, the load-more footer, the list or the error path. A parent
 * RecommendationTabListener is told about an empty result, a list holding only the user's own
 * recommendation and header clicks. Tapping an item opens the recommendation screen for a result,
 * and an OK result reloads the list.
 */
package app.jalvovo.recommenders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import tabs.RecommendationTabListener
import com.garlator.artbasel.intents.RecommendationIntent
import com.garlator.artbasel.view.NewEmptyStateView
import com.mch.artbasel.R
import app.resource.Resource
import app.resource.ResourceStatus
import app.fragments.BasePageFragment
import app.selvorix.recommendation.RecommenderBaseAdapter
import adapters.LoadingAdapter
import app.binding.CityRecommendersBinding
import app.ext.hide
import app.ext.requireArgs
import app.ext.contextOf as safeContext
import app.ext.show
import app.ext.isVisible
import app.callbacks.ActivityCallbacks
import app.labels2.LabelsViewModel
import app.presenter.CityRecommendersPresenter
import scroll.EndlessScrollListener
import org.parceler.Parcels
import viewmodel3.LocationDetailContract
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration as DividerDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

open class CityRecommendersFragment :
    BasePageFragment<LocationDetailContract, CityRecommendersPresenter>(), LocationDetailContract {
    protected lateinit var adapter: LoadingAdapter
    protected lateinit var city: JCity
    lateinit var mBinding: CityRecommendersBinding
    private var tabListener: RecommendationTabListener? = null
    private var showViewHeader: Boolean = false
    private var activityCallback: ActivityCallbacks? = null

    private val viewModel by viewModel<RecommendersViewModel>()
    private val labelsViewModel by viewModel<LabelsViewModel>()

    override fun createPresenter(): CityRecommendersPresenter {
        return CityRecommendersPresenter()
    }

    override fun getMvpView(): CityRecommendersFragment {
        return this
    }

    override fun getLayoutResId(): Int {

        return R.layout.fragment_city_recommenders
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12 is the request code used in onItemClicked, so only an OK return from the
        // recommendation screen reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 12) {
            refresh()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tab callbacks fire only when hosted inside a RecommendationTabListener; otherwise they are
        // skipped.
        if (parentFragment is RecommendationTabListener) {
            tabListener = parentFragment as RecommendationTabListener
        }
        // The keys match those written by newInstance; the city is unwrapped with Parceler.
        city = Parcels.unwrap(requireArgs().getParcelable("ARG_CITY"))
        showViewHeader = requireArgs().getBoolean("ARG_VIEW_RECOMMENDATION_HEADER")
        activityCallback = context as? ActivityCallbacks
        // Hides the host's header only when the activity implements ActivityCallbacks.
        activityCallback?.setHeaderVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = CityRecommendersBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created here, before the observer and the first refresh can deliver items
        // to it.
        setupRecyclerView()
        setupScrollListener()
        mBinding.titleTextView.text =
            labelsViewModel.labels.getLabel("viewByRecommendationLabel")
        mBinding.swipeRefreshLayout.setOnRefreshListener { refresh() }
        mBinding.emptyView.addView(NewEmptyStateView.Builder(requireContext())
            .withMessage(labelsViewModel.labels.getLabel("emptyNoRecommendationsDescLabel")).build().also { it.setEnable(true) })
        if (showViewHeader) {
            mBinding.viewRecommendation.show()
        } else {
            mBinding.viewRecommendation.hide()
        }
        mBinding.viewRecommendation.setOnClickListener {
            tabListener?.onViewRecommendationClicked()
        }
        viewModel.setCityLocation(city.locationAsString)
        // Tied to the view's lifecycle, so updates stop when the view is destroyed and a new
        // observer is added when it is recreated.
        viewModel.liveData.observe(viewLifecycleOwner, dataObserver)
        refresh()

    }

    /**
     * SUCCESS with null data changes nothing, so the spinner stays as it was; any other status is
     * ignored.
     */
    val dataObserver = Observer<Resource<*>> {
        when (it.status) {
            ResourceStatus.LOADING -> setRefreshing(true)
            ResourceStatus.LOADMORE -> {
                setRefreshing(false)
                showLoadMore(it.showFooter)
            }
            ResourceStatus.SUCCESS -> {
                // The cast assumes the view model emits a list of JRecommender on success.
                val items = it.data as List<JRecommender>?
                if (items != null) {
                    showItems(items)
                }
            }
            ResourceStatus.ERROR -> {
                setRefreshing(false)
                onErrorState()
            }
            else -> {}
        }
    }

    private fun setupRecyclerView() {
        adapter = onCreateAdapter()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = adapter
        createItemDecoration()?.also { itemDecoration ->
            mBinding.recyclerView.addItemDecoration(itemDecoration)
        }
    }

    private fun setupScrollListener() {
        mBinding.nestedScrollView.setOnScrollChangeListener(object :
            EndlessScrollListener(mBinding.recyclerView) {
            // Called by EndlessScrollListener for the nested scroll view; paging itself is handled
            // in the view model.
            override fun onLoadMore() {
                loadMore()
            }

        })
    }

    /**
     * An empty list clears the adapter and shows the empty view; otherwise the items replace the
     * adapter contents and the empty view is hidden. Exactly one item flagged myRecommendation
     * tells the tab listener, e.g. [mine] calls onOnlyMyRecommendation but [mine, other] does not.
     */
    open fun showItems(items: List<JRecommender>) {
        setRefreshing(false)
        when {
            items.isEmpty() -> {
                adapter.setItems(items)
                onEmptyList()
            }
            else -> {
                if (items.size == 1 && items.first().myRecommendation) {
                    tabListener?.onOnlyMyRecommendation()
                }
                adapter.setItems(items)
                setEmptyStateError()
            }
        }
    }

    /**
     * Open so a subclass can supply another adapter; clicks reach onItemClicked through the
     * function reference.
     */
    protected open fun onCreateAdapter(): RecommenderBaseAdapter = RecommenderBaseAdapter(::onItemClicked)

    open fun refresh() {
        viewModel.refresh()
    }

    open fun loadMore() {
        viewModel.loadMore()
    }

    open fun setRefreshing(refreshing: Boolean) {
        mBinding.swipeRefreshLayout.isRefreshing = refreshing
    }

    open fun showLoadMore(loading: Boolean) {
        adapter.setLoading(loading)
    }

    /**
     * Errors show no message here; they may only report an empty list to the tab listener.
     */
    open fun onErrorState() {
        updateEmptyState()
    }

    // The list's own empty state, the layout's empty view: shown for an empty list, hidden once items show.
    private fun setEmptyStateError() = mBinding.emptyView.hide()

    private fun isEmptyStateVisible(): Boolean = mBinding.emptyView.isVisible()

    /**
     * The listener hears onNoRecommenders only if the adapter is empty and the empty view is not
     * already shown. onEmptyList calls this before showing the view, so the first empty result
     * notifies and a second one while the view is still up does not.
     */
    private fun updateEmptyState() {
        if (adapter.itemCount == 0 && !isEmptyStateVisible()) {
            tabListener?.onNoRecommenders()
        }
    }

    // A single recommender without any recommendations counts as empty.
    fun hasNoRecommendations(): Boolean {

        if (adapter.itemCount != 0) {
            if (adapter.itemCount == 1) {
                val recommendersDto = adapter.getItem(0) as? JRecommender
                if (safeContext() != null) {
                    return recommendersDto?.recommendationsCount != 0
                }
            }
            return true
        } else
            return false
    }

    private fun onEmptyList() {
        updateEmptyState()
        mBinding.emptyView.show()
    }

    /**
     * The tapped view's adapter position selects the item; items that are not JRecommender, or a
     * missing context, open nothing.
     */
    private fun onItemClicked(view: View) {
        val viewPosition = mBinding.recyclerView.getChildAdapterPosition(view)
        val recommendation = adapter.getItem(viewPosition) as? JRecommender
        safeContext()?.let {
            if (recommendation != null) {
                startActivityForResult(
                    RecommendationIntent(
                        it,
                        this.city,
                        recommendation
                    ), 12
                )
            }
        }
    }

    /**
     * Subclasses may return null to add no divider, since setupRecyclerView only adds a non-null
     * decoration.
     */
    protected open fun createItemDecoration(): DividerDecoration? {
        return DividerDecoration.Builder(activity!!)
            .colorResId(R.color.artbasel_veryLight)
            .marginResId(R.dimen.margin_16dp)
            .build()
    }


    companion object Factory {
        /**
         * The city is wrapped with Parceler to fit in the Bundle, and onAttach reads both values
         * back.
         */
        fun newInstance(city: JCity, showViewHeader: Boolean): CityRecommendersFragment {
            return CityRecommendersFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARG_CITY", Parcels.wrap(city))
                    putBoolean(
                        "ARG_VIEW_RECOMMENDATION_HEADER",
                        showViewHeader
                    )
                }
            }
        }
    }
}
