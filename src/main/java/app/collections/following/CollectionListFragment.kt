/*
 * Shows a list of collections other than the one the screen was opened for, backed by a
 * CollectionViewModel and a LabelsViewModel. On view creation the fragment reads its arguments,
 * sets the sort order and starts the label load. Only a successful label result starts the
 * collection load. The collection resource stream then drives the swipe-refresh spinner, the
 * network error view, the adapter's items and its load-more footer. Swipe-to-refresh, end-of-list
 * scrolling, retry and the public reload method all feed requests back into the same view model.
 */
package app.collections.following

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerViewSwipeRefreshBinding
import app.di.viewmodel.getViewModel
import app.ext.argumentsOf
import app.ext.contextOf
import app.fragments.BaseFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.resource.Resource
import app.resource.ResourceStatus
import app.scope.ViewModelStoreHolder
import app.ui.collections.CollectionAdapter
import collection.CollectionViewModel
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionResp
import com.garlator.artbasel.view.widget.NetworkErrorView
import com.mch.artbasel.R
import org.parceler.Parcels
import scroll.EndlessScrollListener2

class CollectionListFragment : BaseFragment() {

    companion object {
        /**
         * Arguments are stored under the same keys that onViewCreated reads back, so the two must
         * change together. The bundle is wrapped with Parceler, and the QR code collection name
         * may be null.
         */
        fun newInstance(collectionBundle: CollectionBundle, qrCodeCollectionName: String?): CollectionListFragment {
            val args = Bundle().apply {
                putParcelable("EXTRA_COLLECTION_BUNDLE", Parcels.wrap(collectionBundle))
                putString("EXTRA_QR_CODE_COLLECTION_NAME", qrCodeCollectionName)
            }
            return CollectionListFragment().apply { arguments = args }
        }
    }

    override fun getLayoutId() = R.layout.fragment_recyclerview_with_swiperefresh

    private lateinit var binding: RecyclerViewSwipeRefreshBinding
    private lateinit var collectionBundle: CollectionBundle
    private lateinit var adapter: CollectionAdapter
    /**
     * A null value means no error view is attached. showNetworkError relies on this to add at most
     * one, and onCreateView resets it because a fresh binding's empty view holds none.
     */
    private var networkErrorView: NetworkErrorView? = null
    private var qrCodeCollectionName: String? = null

    /**
     * Created on first access. No locking is used, since access comes only from fragment
     * callbacks.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CollectionViewModel> { ViewModelStoreHolder.create(this, this) }
    }
    private val appConfigViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LabelsViewModel> { ViewModelStoreHolder.create(this, this) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecyclerViewSwipeRefreshBinding.inflate(inflater, container, false)
        networkErrorView = null
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()

        // This must be set before any collection data arrives, because the success branch filters
        // against it. It happens here, before the observers are registered.
        collectionBundle = Parcels.unwrap(argumentsOf().getParcelable("EXTRA_COLLECTION_BUNDLE"))
        qrCodeCollectionName = argumentsOf().getString("EXTRA_QR_CODE_COLLECTION_NAME")

        // Init ViewModel
        viewModel.setOrderBy("name")

        // The collection load is gated on labels. A data value of true starts it, and a network
        // exception shows the error view. Every other label state is ignored.
        appConfigViewModel.liveData.observe(viewLifecycleOwner) {
            if (it.data == true) {
                viewModel.loadCollection()
            } else if (it.state === ResourceStatus.NETWORK_EXCEPTION) {
                showNetworkError()
            }
        }
        viewModel.liveData.observe(viewLifecycleOwner, resourceObserver)
        // The label load starts last, so both observers are already registered when results come
        // back.
        appConfigViewModel.loadLabel(LabelScreen.APP_COLLECTIONS)
    }

    fun reload() {
        viewModel.loadCollection()
    }

    private fun setupRecyclerView() {
        adapter = createAdapter()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        setupListeners()
    }

    private fun createAdapter() = CollectionAdapter(null, true)

    private fun setupListeners() {
        // When the listener reports that the end is near, the next page is requested from the view
        // model.
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener2(20) {
            override fun onLoadMore() {
                viewModel.loadMore()
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
    }

    // --------------------------------------------
    // events
    // --------------------------------------------

    private fun onRefresh() {
        viewModel.loadCollection()
    }

    /**
     * The view is removed and the reference cleared, so a later network failure adds a fresh error
     * view instead of being skipped.
     */
    private fun onRetryClicked(it: View?) {
        binding.emptyView.removeView(networkErrorView)
        this.networkErrorView = null
        viewModel.loadCollection()
    }

    private val resourceObserver = Observer<Resource<*>> { onResourceChanged(it) }

    /**
     * Each resource state maps to one UI change. LOADING shows the spinner, ERROR only hides it,
     * and CLEAR empties the adapter. Unlisted states do nothing.
     */
    private fun onResourceChanged(resource: Resource<*>) {
        when (resource.state) {
            ResourceStatus.LOADING -> {
                binding.swipeRefreshLayout.isRefreshing = true
            }
            ResourceStatus.ERROR -> {
                binding.swipeRefreshLayout.isRefreshing = false
            }
            ResourceStatus.NETWORK_EXCEPTION -> showNetworkError()
            ResourceStatus.SUCCESS -> {
                binding.swipeRefreshLayout.isRefreshing = false
                (resource.data as List<CollectionResp>?)?.let { items ->
                    // leave out the collection this list is shown for
                    val newItems = ArrayList<CollectionResp>()
                    items.forEach {
                        // Items whose id equals the bundle's collection id are dropped. For
                        // example, ids A, B, C with bundle id B pass A and C to the adapter.
                        if (it.id != collectionBundle.jCollection?.id) {
                            newItems.add(it)
                        }
                    }
                    adapter.updateItems(viewModel.collection, newItems, qrCodeCollectionName)
                }
            }
            ResourceStatus.LOADMORE -> {
                // The footer shows or hides according to the resource's showFooter flag.
                adapter.setFooterVisible(resource.showFooter)
            }
            ResourceStatus.CLEAR -> {
                adapter.clearItems()
            }
            else -> {
            }
        }
    }

    /**
     * Repeat calls only stop the spinner, because the null check keeps a second error view from
     * being added to the empty view.
     */
    fun showNetworkError() {
        binding.swipeRefreshLayout.isRefreshing = false
        if (networkErrorView == null) {
            networkErrorView = NetworkErrorView(contextOf()).also {
                it.setRetryClickListener(::onRetryClicked)
                binding.emptyView.addView(it)
            }
        }
    }
}
