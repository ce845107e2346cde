/*
 * Shows one city's recommendations in a swipe-to-refresh list backed by a RecommendationsPresenter
 * whose Resource LiveData drives all list, spinner, footer and error state. onAttach reads the
 * city from the arguments, and onViewCreated builds the list, scroll paging and empty view, then
 * sets up the presenter, starts observing it and refreshes. The empty-state view and the
 * network-error view are both placed inside binding.emptyView, tracked by emptyShown and by
 * whether networkErrorView is null. A RESULT_OK back from the add-recommendation screen reloads
 * the list and passes RESULT_OK on to the host activity.
 */
package app.jalvovo.recommendations

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.CityRecommendationsBinding
import app.callbacks.ActivityCallbacks
import app.selvorix.recommendation.RecommendationAdapter2
import app.di.viewmodel.getViewModel
import app.ext.argumentsOf
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import app.fragments.BaseFragment as BaseFragment2
import app.intents.AddRecommendationIntents
import app.labels2.LabelsViewModel
import app.resource.Resource
import app.resource.ResourceStatus
import app.scope.ViewModelStoreHolder
import scroll.EndlessScrollListener
import tabs.RecommendationTabListener
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.intents.RecommendationDetailIntent
import com.garlator.artbasel.view.NewEmptyStateView
import com.garlator.artbasel.view.widget.NetworkErrorView
import org.parceler.Parcels

class RecommendationsFragment : BaseFragment2() {

    /**
     * True only while emptyStateView is a child of binding.emptyView, so showEmptyState and
     * hideEmptyState each add or remove it once.
     */
    private var emptyShown = false
    private lateinit var adapter: RecommendationAdapter2
    /**
     * Built in createEmptyState; stays null if there is no context or the builder returns null.
     */
    private var emptyStateView: NewEmptyStateView? = null
    /**
     * Set only when the parent fragment implements RecommendationTabListener; otherwise the "view
     * by recommender" click does nothing.
     */
    private var listener: RecommendationTabListener? = null
    /**
     * Filled in onAttach, so it is ready before onViewCreated and the adapter click callbacks read
     * it.
     */
    private lateinit var city: JCity
    private var callbacks: ActivityCallbacks? = null
    /**
     * Non-null exactly while the error view is attached to binding.emptyView.
     */
    private var networkErrorView: NetworkErrorView? = null

    private lateinit var binding: CityRecommendationsBinding

    /**
     * Both view models are created on first access with no locking (LazyThreadSafetyMode.NONE), so
     * they must first be touched from a single thread.
     */
    private val presenter: RecommendationsPresenter by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            null,
            null,
            { ViewModelStoreHolder.from(this, this) },
            RecommendationsPresenter::class,
            null
        )
    }
    private val labelsProvider: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            null,
            null,
            { ViewModelStoreHolder.from(this, this) },
            LabelsViewModel::class,
            null
        )
    }

    /**
     * Pull-to-refresh, the retry button and a successful add all go through this: drop any error
     * overlay, then reload from the start.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        removeNetworkError()
        presenter.refresh()
    }

    /**
     * An empty list also hides the options menu; a non-empty one brings it back.
     */
    private fun setEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.recyclerView.hide()
            setMenuVisibility(false)
            showEmptyState()
        } else {
            binding.recyclerView.show()
            setMenuVisibility(true)
            hideEmptyState()
        }
    }

    private val observer = Observer<Resource<Any?>> { resource ->
        when (resource.status) {
            ResourceStatus.LOADING -> setRefreshing(true)
            ResourceStatus.SUCCESS -> {
                // A SUCCESS with null data only stops the spinner; an empty list shows the empty
                // state and leaves the adapter's old items in place, just hidden.
                setRefreshing(false)
                (resource.data as List<JRecommendation>?)?.let { list ->
                    if (list.isEmpty()) {
                        setEmptyState(true)
                    } else {
                        setEmptyState(false)
                        removeNetworkError()
                        adapter.replaceItems(list)
                    }
                }
            }
            ResourceStatus.ERROR -> {
                setRefreshing(false)
                showNetworkError()
            }
            // Paging progress only toggles the adapter's footer and never touches the spinner or
            // empty state.
            ResourceStatus.LOADMORE -> {
                setLoadingMore(resource.showFooter)
            }
            else -> {}
        }
    }

    private fun setLoadingMore(needShow: Boolean) {
        adapter.setFooterVisible(needShow)
    }

    private fun showNetworkError() {
        // The overlay appears only when none is showing and the list has no items, so a failed
        // refresh over existing items keeps them visible with no error shown.
        if (networkErrorView == null && adapter.itemCount == 0) {
            setMenuVisibility(false)
            networkErrorView = NetworkErrorView(contextOf()).apply {
                setRetryClickListener {
                    removeNetworkError()
                    presenter.refresh()
                }
            }
            binding.emptyView.addView(networkErrorView)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is RecommendationTabListener) {
            listener = parentFragment as RecommendationTabListener
        }
        city = Parcels.unwrap<JCity>(argumentsOf().getParcelable(ARG_CITY))
        // The host activity must implement ActivityCallbacks; the cast throws ClassCastException
        // otherwise.
        callbacks = context as ActivityCallbacks
        callbacks?.setLoadingVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CityRecommendationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Registered as a field initializer, since the Activity Result API needs registration before
     * the fragment starts; every result is passed on with REQUEST_CODE, so handleResult's code
     * check always matches here.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResult(REQUEST_CODE, result!!)
        }

    fun handleResult(requestCode: Int, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // Calling onRefresh directly does not animate the spinner, so it is switched on by
                // hand first.
                binding.swipeRefresh.isRefreshing = true
                refreshListener.onRefresh()
                // Passes success on so the host activity also reports RESULT_OK; the !! throws if
                // the fragment is no longer attached.
                activity!!.setResult(Activity.RESULT_OK)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewByRecommenderText.text =
            labelsProvider.labelsRepository.loadLabel("viewByRecommenderLabel")
        setupRecycler()
        setupScrollListener()
        binding.swipeRefresh.setOnRefreshListener(refreshListener)

        createEmptyState()

        binding.viewByRecommender.setOnClickListener {
            listener?.onCloseRequested()
        }

        // Location, paging and search text are set before observing and refreshing, so the first
        // load already uses them.
        presenter.run {
            setLocation(city.locationAsString)
            setLoadMoreEnabled(false)
            setSearchText("")
            liveData.observe(viewLifecycleOwner, observer)
            refresh()
        }
    }

    /**
     * Every status change first clears the error overlay; ERROR then adds it back through
     * showNetworkError.
     */
    private fun setRefreshing(isRefreshing: Boolean) {
        removeNetworkError()
        binding.swipeRefresh.isRefreshing = isRefreshing
    }

    private fun hideEmptyState() {
        if (emptyShown) {
            binding.emptyView.removeView(emptyStateView)
            emptyStateView?.setEnable(false)
            emptyShown = false
        }
    }

    private fun setupScrollListener() {
        binding.nestedScrollView.setOnScrollChangeListener(object :
            EndlessScrollListener(binding.recyclerView) {
            override fun onLoadMore() {
                presenter.loadMore()
            }
        })
    }

    /**
     * emptyShown is reset because a fresh view is built and is not yet attached.
     */
    private fun createEmptyState() {
        emptyShown = false
        contextOf()?.let { context ->
            emptyStateView = NewEmptyStateView.Builder(context).withGravity(Gravity.CENTER)
                .withMessage(labelsProvider.labelsRepository.loadLabel("emptyNoRecommendationsDescLabel"))
                .build()?.also {
                    // Kept disabled until showEmptyState attaches it.
                    it.setEnable(false)
                }
        }
    }

    private fun showEmptyState() {
        if (!emptyShown) {
            binding.emptyView.addView(emptyStateView)
            emptyStateView?.setEnable(true)
            emptyShown = true
        }
    }

    private fun removeNetworkError() {
        if (networkErrorView != null) {
            binding.emptyView.removeView(networkErrorView)
            networkErrorView = null
        }
    }

    /**
     * The first callback opens the detail screen for the tapped row and the second opens the add
     * screen for a result. The adapter field they read is assigned in setupRecycler before any
     * click can happen.
     */
    private fun createAdapter(): RecommendationAdapter2 {
        return RecommendationAdapter2(
            false, { view ->

                val recommendation = adapter.getRecommendation(binding.recyclerView, view)
                startActivity(
                    RecommendationDetailIntent(
                        view.context,
                        city,
                        recommendation
                    )
                );
            }, { recommendation ->
                contextOf()?.also {
                    val intent = AddRecommendationIntents.newIntent(
                        it,
                        city,
                        recommendation
                    )
                    launcher.launch(intent)
                }

            })
    }

    private fun setupRecycler() {
        adapter = createAdapter()
        val lm = LinearLayoutManager(contextOf())
        binding.recyclerView.layoutManager = lm
        binding.recyclerView.adapter = adapter
    }

    companion object {

        private const val ARG_CITY = "ARG_CITY"
        private const val REQUEST_CODE = 1

        /**
         * The city is wrapped with Parceler under ARG_CITY; onAttach unwraps it with the same key.
         */
        fun newInstance(city: JCity): RecommendationsFragment {
            return RecommendationsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CITY, Parcels.wrap(city))
                }
            }
        }
    }
}
