/*
 * Shows a collection as a list in a RecyclerView with pull-to-refresh, leaving the layout manager,
 * adapter, item decoration, paging style and list header to subclasses. onViewCreated builds the
 * list, reads the CollectionBundle stored by newInstance, gives its id to listViewModel, observes
 * its liveData and then starts it. The observer turns each resource state into spinner, footer,
 * error-view or clearing actions, and on success adds a header and reports the item count to the
 * parent fragment. A scroll listener drives a back-to-top button, but only while the host activity
 * is CollectionDetailActivity.
 */
package collectionlist

import adapters.LoadingAdapter
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.fragments.BaseFragment
import app.binding.RecyclerViewSwipeRefreshBinding
import clicklistener.ItemClickListener
import collection.CollectionListViewModel
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.ui.collections.detail.CollectionDetailActivity
import com.garlator.artbasel.view.widget.NetworkErrorView
import com.mch.artbasel.R
import app.ext.contextOf
import app.ext.hide
import app.ext.isVisible
import app.ext.requireArgs
import app.ext.show
import app.intents.CollectionIntents
import app.labels.LabelScreen
import app.main.AccountFragmentContract
import app.main.CollectionCountListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import app.resource.Resource
import app.resource.ResourceStatus
import scroll.EndlessScrollListener2
import scroll.GridScrollListener
import app.collection.ArtBaselFragment
import app.collection.ToolbarHost
import app.labels2.LabelsViewModel

abstract class BaseCollectionFragment<C> : BaseFragment(), AccountFragmentContract,
    ArtBaselFragment, ToolbarHost, ItemClickListener {
    /**
     * Set in onViewCreated only when the parent fragment implements CollectionCountListener; while
     * it is null, count updates and removal requests are skipped.
     */
    private var parentCallback: CollectionCountListener? = null

    /**
     * Assigned by setupRecyclerView; until then it is null, which is why the observer reaches it
     * through safe calls.
     */
    var adapter: LoadingAdapter? = null
        private set

    companion object Factory {

        /**
         * Replaces any existing arguments with one Bundle holding the Parceler-wrapped
         * CollectionBundle, and returns the same instance it was given. onViewCreated unwraps the
         * same key, so the two key strings must stay identical.
         */
        fun newInstance(
            instance: BaseCollectionFragment<*>,
            bundle: CollectionBundle?
        ): BaseCollectionFragment<*> {
            val arguments = Bundle()
            arguments.putParcelable(
                "EXTRA_COLLECTION_BUNDLE",
                Parcels.wrap(bundle)
            )
            instance.arguments = arguments

            return instance
        }
    }

    val viewModel: LabelsViewModel by viewModel()

    lateinit var mBinding: RecyclerViewSwipeRefreshBinding
    /**
     * Armed flag: set once the scroll offset passes the threshold, cleared on downward scrolls and
     * when the offset returns to zero.
     */
    private var backToTopShown = false
    /**
     * Created once and reused, so removeCallbacks cancels the very Runnable that postDelayed
     * scheduled.
     */
    private var backToTopRunnable: Runnable? = null

    abstract val listViewModel: CollectionListViewModel
    abstract val collectionId: String?

    abstract fun isPaginated(): Boolean
    abstract fun createLayoutManager(): RecyclerView.LayoutManager
    abstract fun createAdapter(): LoadingAdapter
    abstract fun createItemDecoration(): RecyclerView.ItemDecoration?
    override fun getLayoutId(): Int {
        return R.layout.fragment_recyclerview_with_swiperefresh
    }

    override fun onTypeSelected(type: ArtBaselType) {
        val collectionBundle = CollectionBundle(
            null,
            CollectionMode.UNAVAILABLE_TO_VIEW_COLLECTION_MODE,
            type
        )

        startActivity(
            CollectionIntents.newTransparentIntent(
                context,
                collectionBundle
            )
        )
    }

    override fun onPositionSelected(position: Int) {
        super.onPositionSelected(position)
    }

    /**
     * Showing only acts when the button is hidden, so repeated calls do not restart the 3000 ms
     * collapse timer. Hiding re-expands the button so it is full size the next time it appears,
     * and cancels any pending collapse.
     */
    fun showBackToTop(showBackToTopButton: Boolean) {
        if (backToTopRunnable == null) {
            backToTopRunnable = Runnable {
                mBinding.backtoTopButton.collapse()
            }
        }
        if (showBackToTopButton) {
            if (!mBinding.backtoTopButton.isVisible()) {
                mBinding.backtoTopButton.expand()
                mBinding.backtoTopButton.show()
                mBinding.backtoTopButton.postDelayed(backToTopRunnable, 3000)
            }
        } else {
            mBinding.backtoTopButton.hide()
            mBinding.backtoTopButton.expand()
            mBinding.backtoTopButton.removeCallbacks(backToTopRunnable)
        }
    }

    override fun onRefresh() {
        super.onRefresh()
    }

    override fun scrollToTop() {
        mBinding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onPageChanged(position: Int) {
        super.onPageChanged(position)
    }

    private var networkErrorView: NetworkErrorView? = null

    /**
     * The null check keeps repeated NETWORK_EXCEPTION states from stacking several error views.
     * Retry removes the view and clears the reference, so a later failure can add a new one.
     */
    fun showNetworkError() {
        mBinding.swipeRefreshLayout.isRefreshing = false
        if (networkErrorView == null) {
            networkErrorView = NetworkErrorView(contextOf()).apply {
                setRetryClickListener {
                    mBinding.emptyView.removeView(networkErrorView)
                    networkErrorView = null
                    listViewModel.refresh()
                }
            }
            mBinding.emptyView.addView(networkErrorView)
        }
    }

    override fun onClick(view: android.view.View) {
        super.onClick(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = RecyclerViewSwipeRefreshBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Safe cast: any other parent, or none, leaves the callback null.
        parentCallback = parentFragment as? CollectionCountListener

        setupRecyclerView()

        // Fails when no arguments were set, so the fragment must be created through newInstance or
        // given the same key.
        val bundle: CollectionBundle = Parcels.unwrap(requireArgs().getParcelable(
            "EXTRA_COLLECTION_BUNDLE"
        ))
        // The id is null when the bundle carries no collection.
        listViewModel.setCollectionId(bundle.jCollection?.id)
        listViewModel.liveData.observe(
            viewLifecycleOwner, liveDataObserver
        )
        listViewModel.start()

        mBinding.backtoTopButton.setContent(viewModel.labelsRepository.getLabel("backToTopLabel"))

        // Screen height in pixels, used below as the unit for the back-to-top threshold.
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels

        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (activity is CollectionDetailActivity) {
                    val scrollPos = recyclerView.computeVerticalScrollOffset()
                    val actualCollectionSize =
                        (activity as CollectionDetailActivity).getCollectionSize()
                    if (scrollPos == 0) {
                        showBackToTop(false)
                        backToTopShown = false
                    }
                    // Armed once the list is scrolled about three screens down.
                    if (!backToTopShown && scrollPos > height * 3 - actualCollectionSize) {
                        backToTopShown = true
                    }
                    // Scrolling down (dy > 0) disarms and hides the button. Scrolling up while
                    // armed shows it, so it appears only when the user heads back up from deep in
                    // the list.
                    if (dy > 0) {
                        backToTopShown = false
                        showBackToTop(false)
                    } else if (backToTopShown) {
                        showBackToTop(true)
                    }
                }
            }
        })

        // Scrolls the list to the top and asks the host activity to reload the collection.
        mBinding.backtoTopButton.setOnClickListener { _ ->
            scrollToTop()
            (activity as CollectionDetailActivity).reloadCollection()
        }
    }

    override fun onBack() {
        super.onBack()
    }

    override fun isSelectable(): Boolean {
        return super.isSelectable()
    }

    /**
     * Also run by swipe-to-refresh, so a pull and a programmatic reload take the same path.
     */
    override fun reload() {
        listViewModel.refresh()
    }

    private val liveDataObserver: Observer<Resource<*>> =
        Observer {

            when (it.state) {
                ResourceStatus.SUCCESS -> {
                    mBinding.swipeRefreshLayout.isRefreshing = false
                    // When the data is null, nothing is applied and the adapter keeps its current
                    // items.
                    val result = it.data as List<Any>?
                    result?.let {
                        // The copy lets applyHeader change its list without touching the list held
                        // in the resource.
                        val items = ArrayList(result)
                        // Fills R.string.invitation with the total item count and the screen label
                        // keyed by collectionId, using an empty key when the id is null.
                        applyHeader(
                            items, getString(
                                R.string.invitation,
                                listViewModel.totalItems.toString(),
                                viewModel.labelsRepository.getScreenLabel(
                                    LabelScreen.APP_COLLECTIONS, collectionId.orEmpty()
                                )
                            )
                        )

                        // These checks run after applyHeader, so any header item it adds is
                        // counted in items.size.
                        if (items.size > 0) {
                            parentCallback?.onCollectionCountChanged(getArtBaselType(), listViewModel.totalItems)
                        }

                        // An empty result asks the parent to remove the fragment for this
                        // ArtBaselType.
                        if (items.isEmpty()) {
                            parentCallback?.removeFragment(getArtBaselType())
                        }
                    }
                }
                ResourceStatus.ERROR -> {
                    mBinding.swipeRefreshLayout.isRefreshing = false
                }
                ResourceStatus.LOADING -> {
                    mBinding.swipeRefreshLayout.isRefreshing = true
                }
                ResourceStatus.LOADMORE -> {
                    // Shows or hides the adapter's loading footer during paging, as the resource's
                    // showFooter flag says.
                    adapter?.setFooterVisible(it.showFooter)
                }
                ResourceStatus.NETWORK_EXCEPTION -> {
                    showNetworkError()
                }
                ResourceStatus.CLEAR -> {
                    // Empties the adapter, for example before a refreshed result arrives.
                    adapter?.clearItems()
                }
                else -> {
                }
            }
        }

    abstract fun applyHeader(
        list: ArrayList<Any>,
        headerTitle: String
    )

    private fun setupScrollAndRefresh() {
        // Paginated lists get GridScrollListener and the others EndlessScrollListener2; both take
        // 20 and ask listViewModel for the next page through loadMore.
        val scrollListener = if (isPaginated()) {
            object : GridScrollListener(20) {
                override fun onLoadMore() {
                    listViewModel.loadMore()
                }
            }
        } else {
            object : EndlessScrollListener2(20) {
                override fun onLoadMore() {
                    listViewModel.loadMore()
                }
            }
        }
        mBinding.recyclerView.addOnScrollListener(scrollListener)

        mBinding.swipeRefreshLayout.setOnRefreshListener {
            reload()
        }
    }

    private fun setupRecyclerView() {
        // The layout manager is set before the adapter. This runs before liveData is observed, so
        // the adapter exists by the time the first state arrives.
        mBinding.recyclerView.layoutManager = createLayoutManager()
        adapter = createAdapter()
        mBinding.recyclerView.adapter = adapter
        createItemDecoration()?.let { mBinding.recyclerView.addItemDecoration(it) }

        setupScrollAndRefresh()
    }
}
