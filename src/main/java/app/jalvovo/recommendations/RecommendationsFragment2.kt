package app.jalvovo.recommendations

import app.selvorix.recommendation.RecommendationAdapter
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.ActivityCallbacks
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.intents.RecommendationDetailIntent
import com.garlator.artbasel.newfeature.ui.recommendation.RecommendationActivity
import com.garlator.artbasel.view.widget.NetworkErrorView
import com.mch.artbasel.R
import app.binding.NoRecommendationsBinding
import app.binding.RecommendationsBinding
import app.ext.argumentsOf
import app.ext.contextOf
import app.ext.hide
import app.ext.invisible
import app.ext.show
import app.fragments.BaseFragment as BaseFragment2
import app.intents.AddRecommendationIntents
import app.labels2.LabelsViewModel
import localization.AccessibilityStrings
import menu.TextMenuItemRenderer
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import feature.jalvovo.ui2.OtherCitiesFragment
import app.resource.Resource
import app.resource.ResourceStatus
import scroll.EndlessScrollListener2

/**
 * Lists recommendations for one city and recommender, paging them through an endless scroll. It
 * swaps in an empty-state view or a network-error view depending on what the presenter emits, and
 * hosts an OtherCitiesFragment below the list.
 */
class RecommendationsFragment2 : BaseFragment2() {

    /**
     * Read once in onAttach from the arguments. It is passed to the presenter, the adapter and the
     * child OtherCitiesFragment, so all three agree on the mode.
     */
    private var isMyRecommendation: Boolean = false

    /**
     * Configured in onViewCreated with location, mode and recommender id before its liveData is
     * observed, so the first emission already reflects these settings.
     */
    private val viewModel by viewModel<RecommendationsPresenter>()
    private val localizationViewModel by viewModel<LabelsViewModel>()

    /**
     * Replaced on every onCreateView, so anything holding an older binding points at a detached
     * layout.
     */
    private lateinit var mBinding: RecommendationsBinding
    private lateinit var adapter: RecommendationAdapter
    private lateinit var city: JCity
    private lateinit var recommender: JRecommender
    private var fromClassName: String? = null

    private lateinit var otherCitiesFragment: OtherCitiesFragment

    /**
     * The lazy value lives as long as the fragment instance, not the view, so after the view is
     * recreated the same root can still have the old container as parent; showEmptyView detaches
     * it first.
     */
    private val emptyView by lazy {
        val binding = NoRecommendationsBinding.inflate(LayoutInflater.from(mBinding.emptyView.context), mBinding.emptyView, false)
        binding.noRecommendationText.text = localizationViewModel.labels.getLabel("noRecommendationsLabel")
        binding.messageText.text = localizationViewModel.labels.getLabel("noRecommendationsDescLabel")
        binding.root
    }

    /**
     * Both fields are reset in onCreateView, because a fresh layout starts with neither an error
     * view nor the empty view attached.
     */
    private var errorView: NetworkErrorView? = null
    private var emptyViewAdded: Boolean = false

    private var callbacks: ActivityCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement ActivityCallbacks leaves this null, and tapping the map
        // item then does nothing.
        this.callbacks = context as? ActivityCallbacks

        // Arguments are unpacked here, before onCreate and onViewCreated use them; the keys and
        // wrapping match newInstance.
        val bundle = argumentsOf(this)
        city = Parcels.unwrap(bundle.getParcelable(ARG_CITY))
        recommender = Parcels.unwrap(bundle.getParcelable(ARG_RECOMMENDER))
        fromClassName = bundle.getString(FROM_CLASS_NAME)!!
        isMyRecommendation = bundle.getBoolean(ARG_IS_MY_RECOMMENDATION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The menu stays hidden until updateEmptyState sees a non-empty result; empty and error
        // states hide it again.
        setMenuVisibility(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clearing first drops any items already in the menu, so only the map item from
        // menu_show_map remains.
        menu.clear()
        inflater.inflate(R.menu.menu_show_map, menu)

        val mapMenuItem = menu.findItem(R.id.menu_item_map)
        mapMenuItem?.title = localizationViewModel.labels.getLabel("recommendationsMapLabel")
        // A custom action view replaces the default item rendering, so clicks arrive through this
        // listener and go to openMap.
        mapMenuItem?.actionView = TextMenuItemRenderer()
            .withContext(context)
            .withMenuItem(mapMenuItem)
            .withClickListener { callbacks?.openMap() }
            .build()
        mapMenuItem?.let {
            MenuItemCompat.setContentDescription(it, AccessibilityStrings.getLabel("mapImageVoiceOverLabel"))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = RecommendationsBinding.inflate(inflater, container, false)
        // Resets tracking for the new layout; the old layout and whatever it held are discarded.
        emptyViewAdded = false
        errorView = null
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from other screens, after the presenter was
        // configured in onViewCreated.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        // After recreation the child fragment manager has already restored OtherCitiesFragment
        // under its simple class name. Reusing it avoids adding a second copy; the tag matches the
        // one used in addOtherCitiesFragment.
        val existing = childFragmentManager.findFragmentByTag(OtherCitiesFragment::class.java.simpleName) as? OtherCitiesFragment
        if (existing != null) {
            otherCitiesFragment = existing
        } else {
            otherCitiesFragment = OtherCitiesFragment.newInstance(isMyRecommendation, city, recommender)
            addOtherCitiesFragment()
        }

        mBinding.swipeRefresh.setOnRefreshListener(refreshListener)

        viewModel.setLocation(city.locationAsString)
        viewModel.setMyRecommendation(isMyRecommendation)
        viewModel.setRecommenderId(recommender.id)
        // Using viewLifecycleOwner stops delivery once the view is destroyed, so the observer
        // never touches a stale binding.
        viewModel.liveData.observe(viewLifecycleOwner, observer)
    }

    /**
     * Every handled status calls setRefreshing first, which also removes any error view. An error
     * overlay therefore lasts only until the next status arrives. Statuses not listed are ignored.
     */
    private val observer = Observer<Resource<*>> { resource ->
        when (resource.status) {
            ResourceStatus.LOADING -> setRefreshing(true)
            ResourceStatus.SUCCESS -> {
                setRefreshing(false)
                (resource.data as List<JRecommendation>?)?.let { checkResult(it) }
            }
            ResourceStatus.LOADMORE -> {
                setRefreshing(false)
                setLoadingMore(resource.showFooter)
            }
            ResourceStatus.ERROR -> {
                setRefreshing(false)
                showNetworkError()
            }
            else -> {}
        }
    }

    /**
     * For an empty list the adapter is not touched; the list is only made invisible and the empty
     * view shown.
     */
    private fun checkResult(data: List<JRecommendation>) {
        val isEmpty = data.isEmpty()
        if (!isEmpty) {
            updateEmptyState(false)
            showRecommendations(data as MutableList<JRecommendation>)
        } else {
            updateEmptyState(true)
        }
    }

    private fun showRecommendations(data: MutableList<JRecommendation>) {
        removeErrorView()
        adapter.setItems(data)
        // Called without an argument after new items are set, while updateEmptyState passes the
        // empty flag explicitly.
        otherCitiesFragment.updateCities()
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        // Content visibility still depends on fromClassName, so a visible request can end up
        // hiding it.
        setContentVisible(true)
        isEmptyResult = isEmpty
        otherCitiesFragment.updateCities(isEmpty)
        if (isEmpty) {
            mBinding.recyclerView.invisible()
            setMenuVisibility(false)
            showEmptyView()
        } else {
            mBinding.recyclerView.show()
            setMenuVisibility(true)
            hideEmptyView()
        }
    }

    private fun setContentVisible(isVisible: Boolean) {
        // The test is substring containment against the fully qualified activity name. For
        // example, a fromClassName of "RecommendationActivity" matches, so the content area stays
        // hidden even with results.
        if (isVisible && !RecommendationActivity::class.java.name.contains(fromClassName.toString())) {
            mBinding.content.show()
        } else {
            mBinding.content.hide()
        }
    }

    private fun setRefreshing(refreshing: Boolean) {
        removeErrorView()
        mBinding.swipeRefresh.isRefreshing = refreshing
    }

    private fun setLoadingMore(isLoadingMore: Boolean) {
        adapter.setFooterVisible(isLoadingMore)
    }

    private fun showNetworkError() {
        // The overlay appears only when none is showing and the adapter holds no items. A failure
        // during load-more therefore leaves the current list in place.
        if (errorView == null && adapter.itemCount == 0) {
            setMenuVisibility(false)
            errorView = NetworkErrorView(contextOf(this))
            // Retry clears the overlay before asking the presenter to reload, so the next status
            // starts from a clean state.
            errorView?.setRetryClickListener {
                removeErrorView()
                viewModel.refresh()
            }
            mBinding.emptyView.addView(errorView)
            setContentVisible(false)
        }
    }

    private fun removeErrorView() {
        if (errorView != null) {
            mBinding.emptyView.removeView(errorView)
            errorView = null
        }
    }

    private fun setupRecyclerView() {
        adapter = createAdapter()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(contextOf(this))
        mBinding.recyclerView.adapter = adapter
        // Scrolling near the end calls loadMore; the presenter answers with LOADMORE statuses that
        // toggle the footer.
        mBinding.recyclerView.addOnScrollListener(object : EndlessScrollListener2(20) {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        })
    }

    private fun createAdapter(): RecommendationAdapter {
        return RecommendationAdapter(
            isMyRecommendation,
            city,
            View.OnClickListener { v ->
                val recommendation = adapter.getItemForView(mBinding.recyclerView, v) as JRecommendation
                startActivity(RecommendationDetailIntent(v.context, city, recommendation))
            }) { recommendation ->
            contextOf(this@RecommendationsFragment2)?.also { context ->
                val intent = AddRecommendationIntents.newIntent(context, city, recommendation as JRecommendation?)
                activityLauncher.launch(intent)
            }
        }
    }

    // Empty

    private var isEmptyResult = false

    /**
     * Reports the last emitted state; it is false until the first successful result reaches
     * updateEmptyState.
     */
    fun isEmpty(): Boolean {
        return isEmptyResult
    }

    private fun showEmptyView() {
        // The flag prevents a double add. The view is detached from any earlier parent because a
        // View can have only one parent.
        if (!emptyViewAdded) {
            (emptyView.parent as? ViewGroup)?.removeView(emptyView)
            mBinding.emptyView.addView(emptyView)
            emptyViewAdded = true
        }
    }

    private fun hideEmptyView() {
        if (emptyViewAdded) {
            mBinding.emptyView.removeView(emptyView)
            emptyViewAdded = false
        }
    }

    /**
     * Shared by the swipe gesture and handleActivityResult, so both paths clear the error overlay
     * before reloading.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        removeErrorView()
        viewModel.refresh()
    }

    /**
     * Registered in a property initializer, during construction, because the Activity Result API
     * requires registration before the fragment is created.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(RESULT_REQ_CODE_ADD_EDIT, result)
    }

    fun handleActivityResult(requestCode: Int, result: ActivityResult) {
        // This launcher always passes RESULT_REQ_CODE_ADD_EDIT, so only the result code decides.
        // The spinner is set by hand because calling onRefresh directly does not show it.
        if (result.resultCode == Activity.RESULT_OK && requestCode == RESULT_REQ_CODE_ADD_EDIT) {
            mBinding.swipeRefresh.isRefreshing = true
            refreshListener.onRefresh()

            // let parents know data has been changed
            activity!!.setResult(Activity.RESULT_OK)
        }
    }

    /**
     * The tag written here is the one onViewCreated searches for when the fragment is restored.
     */
    private fun addOtherCitiesFragment() {
        childFragmentManager
            .beginTransaction()
            .add(R.id.content, otherCitiesFragment, otherCitiesFragment.javaClass.simpleName)
            .commit()
    }

    companion object {

        const val ARG_CITY = "ARG_CITY"
        const val FROM_CLASS_NAME = "FROM_CLASS_NAME"
        const val ARG_IS_MY_RECOMMENDATION = "ARG_IS_MY_RECOMMENDATION"
        const val ARG_RECOMMENDER = "ARG_RECOMMENDER"

        /**
         * Passed by the activityLauncher callback so handleActivityResult can tell add/edit
         * results apart.
         */
        const val RESULT_REQ_CODE_ADD_EDIT = 1

        /**
         * City and recommender are wrapped with Parceler so that onAttach can unwrap them under
         * the same keys.
         */
        fun newInstance(
            isMyRecommendation: Boolean,
            city: JCity,
            recommender: JRecommender,
            fromClassName: String?
        ): RecommendationsFragment2 {
            return RecommendationsFragment2().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CITY, Parcels.wrap(city))
                    putParcelable(ARG_RECOMMENDER, Parcels.wrap(recommender))
                    putBoolean(ARG_IS_MY_RECOMMENDATION, isMyRecommendation)
                    putString(FROM_CLASS_NAME, fromClassName)
                }
            }
        }
    }
}
