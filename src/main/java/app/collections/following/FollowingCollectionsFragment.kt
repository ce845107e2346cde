/*
 * Shows the followed collections as a paged list in a swipe-to-refresh RecyclerView. After the
 * view is created, the fragment loads a label and starts the paged view model only when that
 * label's data is true. From then on, the state observer turns each Resource state into the
 * refresh spinner, adapter items or the load-more footer. Tapping an item opens a detail screen,
 * and the options action opens a transparent options screen. Results from both screens refresh the
 * list, and an options result can also show a snackbar built from the returned bundle.
 */
package app.collections.following

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.collections.CollectionResp
import com.garlator.artbasel.model.enums.ArtBaselType
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import app.fragments.BaseFragment
import addable.AddableFragment
import app.collection.ArtBaselFragment
import collection.PagedCollectionViewModel
import app.collections.CollectionSnackbars
import app.collections2.CollectionMapper
import app.binding.RecyclerViewSwipeRefreshBinding
import app.intents.CollectionIntents
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.main.AccountFragmentContract
import app.main.AccountHostCallbacks
import app.main.CollectionCountListener
import app.resource.Resource
import app.resource.ResourceStatus
import app.ui.collections.CollectionAdapter
import app.ext.contextOf
import scroll.EndlessScrollListener2

class FollowingCollectionsFragment : BaseFragment(), AccountFragmentContract, ArtBaselFragment, View.OnClickListener,
    AddableFragment {
    /**
     * Emits the Resource states that stateObserver renders; it is started, paged and refreshed
     * only from this fragment's calls.
     */
    private val collectionViewModel: PagedCollectionViewModel by viewModel()
    private val appViewModel: LabelsViewModel by viewModel()
    private lateinit var adapter: CollectionAdapter
    override fun getArtBaselType(): ArtBaselType = ArtBaselType.FOLLOWING_COLLECTIONS
    /**
     * Set in onAttach only when the hosting context implements AccountHostCallbacks; otherwise it
     * stays null and the title call is skipped.
     */
    private var hostListener: AccountHostCallbacks? = null
    /**
     * Resolved from the parent fragment in onViewCreated; when it is null, an empty list does not
     * trigger removal of the tab.
     */
    private var parentListener: CollectionCountListener? = null
    override fun getLayoutId(): Int = R.layout.fragment_recyclerview_with_swiperefresh
    private lateinit var mBinding: RecyclerViewSwipeRefreshBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // stateObserver and setupRecyclerView both read mBinding, so it must be inflated here
        // before onViewCreated runs.
        mBinding = RecyclerViewSwipeRefreshBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /** Creates and returns the CollectionAdapter for this fragment. */
    private fun createAdapter() = CollectionAdapter(this)

    /** Sets up listeners for endless scroll and swipe refresh actions. */
    private fun setupListeners() {
        // The constructor argument 20 is passed as is; onLoadMore only delegates fetching the next
        // page to the view model.
        mBinding.recyclerView.addOnScrollListener(object : EndlessScrollListener2(20) {
            override fun onLoadMore() {
                collectionViewModel.loadMore()
            }
        })

        // A pull-to-refresh reaches the same view model refresh that activity results use.
        mBinding.swipeRefreshLayout.setOnRefreshListener { refreshCollections() }
    }

    /** Triggers a refresh of collection data. */
    private fun refreshCollections() {
        collectionViewModel.refresh()
    }

    /**
     * Public hook with an empty body, so calling it has no effect.
     */
    fun onReloadRequested() {
        // no-op
    }

    /** Handles state changes for collection data and updates UI accordingly. */
    private val stateObserver = Observer<Resource<*>> { resource ->
        when (resource.state) {
            // A success stops the spinner, and the data is cast unchecked to a list of
            // CollectionResp. Null data leaves the adapter as it was. For example, if a refresh
            // returns zero items, the adapter is emptied and the parent is asked to remove the
            // FOLLOWING_COLLECTIONS entry.
            ResourceStatus.SUCCESS -> {
                mBinding.swipeRefreshLayout.isRefreshing = false
                @Suppress("UNCHECKED_CAST")
                (resource.data as List<CollectionResp>?)?.let { collections ->
                    adapter.updateItems(list = collections)
                    if (collections.isEmpty()) {
                        parentListener?.removeFragment(getArtBaselType())
                    }
                }
            }

            ResourceStatus.ERROR -> {
                mBinding.swipeRefreshLayout.isRefreshing = false
            }

            ResourceStatus.LOADING -> {
                mBinding.swipeRefreshLayout.isRefreshing = true
            }

            // Load-more states only toggle the footer and never touch the refresh spinner.
            ResourceStatus.LOADMORE -> {
                adapter.setFooterVisible(resource.showFooter)
            }

            ResourceStatus.CLEAR -> {
                adapter.clearItems()
            }

            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resolved here rather than in onAttach because it depends on the parent fragment, not on
        // the activity context.
        parentListener = parentFragment as? CollectionCountListener
        hostListener?.setTitle("")
        // Must run before the observers are registered, because stateObserver uses the lateinit
        // adapter.
        setupRecyclerView()
        // Paging starts only when the label resource's data is exactly true; null or false leaves
        // the list unloaded. This observer is registered before loadLabel is called below.
        appViewModel.liveData.observe(viewLifecycleOwner) { isShown ->
            if (isShown.data == true) {
                collectionViewModel.start()
            }
        }
        collectionViewModel.liveData.observe(viewLifecycleOwner, stateObserver)
        appViewModel.loadLabel(LabelScreen.APP_COLLECTIONS)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostListener = context as? AccountHostCallbacks
    }

    /** Launcher for handling results from collection detail activity. */
    private val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(113, result)
    }

    /** Launcher for handling results from the collection options screen. */
    private val optionsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(112, result)
    }

    override fun onClick(v: View?) {
        v?.let {
            // If the adapter returns no item for this position, the click ends without launching
            // anything.
            val position = mBinding.recyclerView.getChildAdapterPosition(v)
            val item: CollectionResp? = adapter.getItem(position)
            item?.let { resp ->
                context?.let { context ->
                    val collection = CollectionMapper().apply(resp)
                    val bundle = CollectionBundle(collection)
                    val intent = CollectionIntents.newDetailIntent(context, bundle)
                    detailLauncher.launch(intent)
                }
            }
        }
    }

    /** Opens the collection options for a list item. */
    override fun onCollectionOptions(position: Int, collectionResp: CollectionResp) {
        // The list holding 5 is passed unchanged as arrayOfCollectionOptions to the options
        // screen.
        val hideActions = arrayListOf(5)
        val collection = CollectionMapper().apply(collectionResp)
        val bundle = CollectionBundle(collection, CollectionMode.COLLECTION_OPTIONS, arrayOfCollectionOptions = hideActions)
        val intent = CollectionIntents.newTransparentIntent(context, bundle)
        optionsLauncher.launch(intent)
    }

    /** Sets up the RecyclerView adapter, layout manager, and listeners. */
    private fun setupRecyclerView() {
        // The fragment itself is passed to the adapter, and layout manager and adapter are
        // attached before the scroll listeners.
        adapter = createAdapter()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = adapter
        setupListeners()
    }

    /**
     * Handles activity results for collection detail and options launchers.
     * 113 (detail): refreshes the list when the result is OK.
     * 112 (options): refreshes the list and shows a snackbar for the returned collection bundle.
     */
    fun handleActivityResult(requestCode: Int, result: ActivityResult) {
        val intent = result.data
        val resultCode = result.resultCode
        // A detail result refreshes the list only when it returns RESULT_OK. For example, backing
        // out with RESULT_CANCELED leaves the list as it is.
        if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            collectionViewModel.refresh()
        }
        // An options result refreshes the list whatever its result code is, and a snackbar follows
        // only when result data is present.
        if (requestCode == 112) {
            collectionViewModel.refresh()
            // Show snackbar for the selected collection action
            intent?.let {
                // On API 33 and above, the typed getParcelableExtra overload is used; older
                // versions use the untyped form.
                val parcelableExtra: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra("EXTRA_COLLECTION_BUNDLE", Parcelable::class.java)
                } else {
                    it.getParcelableExtra<Parcelable>("EXTRA_COLLECTION_BUNDLE")
                }
                // Parceler unwraps the parcelable extra back into the CollectionBundle that the
                // snackbar needs.
                val bundle: CollectionBundle = Parcels.unwrap(parcelableExtra)
                // The snackbar is shown only when contextOf returns a non-null context.
                contextOf(this)?.let { ctx -> CollectionSnackbars.showSnackbar(ctx, bundle) }
            }
        }
    }

    companion object {
        /**
         * Returns a new instance of FollowingCollectionsFragment.
         */
        fun newInstance() = FollowingCollectionsFragment().apply {
            // Each instance gets an empty arguments bundle.
            arguments = Bundle()
        }
    }
}
