/*
 * Shows the collections held by CollectionViewModel in a list that supports swipe-to-refresh and
 * endless paging, and opens the detail, options and create screens for them. Loading starts only
 * once LabelsViewModel reports its labels ready. After that, the collection LiveData drives the
 * refresh spinner, the footer, the adapter contents and a retry view through onStateChanged. Every
 * launched screen returns through one of three result launchers, each forwarding a fixed request
 * code to handleActivityResult, which decides whether to show a snackbar and reload. A back-to-top
 * button appears only while scrolling up far down the list and collapses itself after a delay.
 */
package app.collections.following

import addable.AddableFragment
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerViewSwipeRefreshBinding
import app.collection.ArtBaselFragment
import app.collections.CollectionSnackbars
import app.collections2.CollectionMapper
import app.ext.contextOf
import app.ext.hide
import app.ext.isVisible
import app.ext.show
import app.fragments.BaseFragment
import app.intents.CollectionIntents
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.main.AccountFragmentContract
import app.main.AccountHostCallbacks
import app.resource.Resource
import app.resource.ResourceStatus
import app.ui.collections.CollectionAdapter
import collection.CollectionViewModel
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.collections.CollectionResp
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.ui.collections.CollectionActivity
import com.mch.artbasel.R
import app.listeners.ListenerInterface
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import scroll.EndlessScrollListener2

class CollectionsFragment : BaseFragment(),
    AccountFragmentContract,
    ArtBaselFragment,
    AddableFragment {

    /**
     * The factory attaches an empty arguments Bundle, and nothing in this class reads arguments.
     */
    companion object Factory {
        fun newInstance(): CollectionsFragment {
            val fragment = CollectionsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created in setupRecyclerView; onStateChanged, onClick and the other adapter users rely on
     * that having run first, otherwise the lateinit access throws.
     */
    private lateinit var adapter: app.ui.collections.CollectionAdapter
    /**
     * Non-null only while a retry view is attached to emptyView; showNetworkError checks it so
     * that a second view is never added.
     */
    private var networkErrorView: com.garlator.artbasel.view.widget.NetworkErrorView? = null
    private val viewModel by viewModel<CollectionViewModel>()
    private val appViewModel by viewModel<LabelsViewModel>()
    private var listener: AccountHostCallbacks? = null
    /**
     * Set once the scroll offset passes the threshold computed in onViewCreated, and cleared on
     * any downward scroll or on reaching the top.
     */
    private var backToTopShown = false
    /**
     * Created lazily and then reused, so removeCallbacks can cancel the exact instance that was
     * passed to postDelayed.
     */
    private var hideBackToTopRunnable: Runnable? = null
    private lateinit var mBinding: RecyclerViewSwipeRefreshBinding

    /**
     * Kept as a field so the same Observer instance is the one registered with the view lifecycle.
     */
    private val observer = Observer<Resource<*>> { resource ->
        onStateChanged(resource)
    }
    /**
     * The launchers are property initializers because AndroidX requires registerForActivityResult
     * to be called during initialization, before the fragment is created. They differ only in the
     * request code they forward: 113 here, 111 for edit and 112 for options.
     */
    private val createLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCreateResult(result)
        }
    private val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onEditResult(result)
        }
    private val optionsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onOptionsResult(result)
        }

    private fun hideBackToTop() {
        mBinding.backtoTopButton.collapse()
    }

    private fun onOptionsResult(result: ActivityResult) {
        handleActivityResult(112, result)
    }

    private fun onEditResult(result: ActivityResult) {
        handleActivityResult(111, result)
    }

    private fun onCreateResult(result: ActivityResult) {
        handleActivityResult(113, result)
    }

    /**
     * Removing and nulling the view lets a later network error attach a fresh one.
     */
    private fun onRetryClick(view: View) {
        mBinding.emptyView.removeView(networkErrorView)
        networkErrorView = null
        getViewModel().loadCollection()
    }

    private fun createAdapter() =
        CollectionAdapter(
            this
        )

    @JvmName("appViewModelOf")
    private fun getAppViewModel() = appViewModel

    @JvmName("viewModelOf")
    private fun getViewModel() = viewModel

    /**
     * The endless listener receives 20 as its constructor argument and asks the view model for
     * more items via loadMore, while pull-to-refresh calls loadCollection instead.
     */
    private fun setupListeners() {
        val scrollListener = object : EndlessScrollListener2(20) {
            override fun onLoadMore() {
                getViewModel().loadMore()
            }
        }
        mBinding.recyclerView.addOnScrollListener(scrollListener)
        mBinding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onRefresh() {
        getViewModel().loadCollection()
    }

    /**
     * LOADING only starts the spinner, ERROR only stops it without any message, and
     * NETWORK_EXCEPTION stops it and attaches the retry view. A SUCCESS with null data stops the
     * spinner but leaves the adapter untouched. Non-null data is passed to adapter.updateItems
     * together with the view model's collection, and a ListenerInterface parent is asked to show
     * create-collection onboarding. All other states are ignored.
     */
    private fun onStateChanged(resource: Resource<*>) {
        when (resource.state) {
            ResourceStatus.LOADING -> mBinding.swipeRefreshLayout.isRefreshing = true
            ResourceStatus.LOADMORE -> adapter.setFooterVisible(resource.showFooter)
            ResourceStatus.SUCCESS -> {
                mBinding.swipeRefreshLayout.isRefreshing = false
                val items = resource.data as List<CollectionResp>?
                if (items != null) {
                    adapter.updateItems(getViewModel().collection, items)
                    val parentFragment = parentFragment
                    if (parentFragment is ListenerInterface) {
                        parentFragment.showCreateCollectionOnboarding()
                    }
                }
            }
            ResourceStatus.CLEAR -> adapter.clearItems()
            ResourceStatus.ERROR -> {
                mBinding.swipeRefreshLayout.isRefreshing = false
            }
            ResourceStatus.NETWORK_EXCEPTION ->
                showNetworkError()
            else -> {}
        }
    }

    /**
     * Requires the host activity to be a CollectionActivity; the cast throws otherwise.
     */
    private fun onFabClick(view: View) {
        scrollToTop()
        val activity = activity as CollectionActivity
        activity.refreshFragment()
    }

    private fun setupRecyclerView() {
        adapter = createAdapter()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = adapter
        setupListeners()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recyclerview_with_swiperefresh
    }

    override fun getArtBaselType(): ArtBaselType {
        return ArtBaselType.MY_COLLECTIONS
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host does not implement AccountHostCallbacks, which turns the
        // updateTitle call in onViewCreated into a no-op.
        listener = context as? AccountHostCallbacks
    }

    /**
     * Maps the clicked row to its adapter item, and opens the detail screen if the item is a
     * CollectionResp and a context exists. The detail screen's result goes through createLauncher,
     * so it is handled as request code 113, and an OK result only reloads.
     */
    override fun onClick(view: View?) {
        view?.let {
            val selectedItem =
                adapter.getItem((mBinding.recyclerView.getChildAdapterPosition(view))) as CollectionResp?
            selectedItem?.let { chosenCollection ->
                context?.let {
                    val bundle = CollectionBundle(
                        jCollection = CollectionMapper().apply(
                            chosenCollection
                        )
                    )
                    val intent = CollectionIntents.newDetailIntent(it, bundle)
                    createLauncher.launch(intent)
                }
            }
        }
    }

    override fun onCollectionOptions(position: Int, collectionResp: CollectionResp) {
        // Option list 5 is used only when ownership explicitly says not mine and subscribed. A
        // null ownership or null flags fall through to 1, 2, 3; for example, mine = null with
        // subscribed = true gives 1, 2, 3.
        val availableOptions = if (collectionResp.ownership?.mine == false && collectionResp.ownership?.subscribed == true) {
            arrayListOf(5)
        } else {
            arrayListOf(1, 2, 3)
        }
        val bundle = CollectionBundle(
            jCollection = CollectionMapper().apply(
                collectionResp
            ), collectionMode = CollectionMode.COLLECTION_OPTIONS,
            arrayOfCollectionOptions = availableOptions
        )
        // Results from the options screen come back through optionsLauncher as request code 112.
        val intent = CollectionIntents.newTransparentIntent(context, bundle)
        optionsLauncher.launch(intent)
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
        listener?.updateTitle("")
        // The recycler view and adapter must exist before the collection LiveData is observed,
        // because onStateChanged touches the adapter.
        setupRecyclerView()
        // The collection load is gated on the label load: only a label resource whose data is true
        // triggers loadCollection, and a label network failure shows the same retry view.
        getAppViewModel().liveData.observe(viewLifecycleOwner) {
            if (it.data == true) {
                getViewModel().loadCollection()
            } else if (it.state == ResourceStatus.NETWORK_EXCEPTION) {
                showNetworkError()
            }
        }
        getViewModel().liveData.observe(viewLifecycleOwner, observer)
        // Label loading is requested only after both observers are attached.
        getAppViewModel().loadLabel(LabelScreen.APP_COLLECTIONS)
        // The screen height in pixels feeds the back-to-top threshold below.
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollY = recyclerView.computeVerticalScrollOffset()
                // Example: with a 2000 px high screen and getFragmentCount() returning 2, the flag
                // is set once the offset exceeds 6000 - 2 = 5998 px.
                val threshold =
                    (activity as CollectionActivity).getFragmentCount()
                // Check whether reached top
                if (scrollY == 0) {
                    setBackToTopVisible(false)
                    backToTopShown = false
                }
                if (!backToTopShown && scrollY > height * 3 - threshold) {
                    backToTopShown = true
                }
                // Any downward scroll clears the flag and hides the button in the same callback.
                // The button therefore appears only while dy is zero or negative beyond the
                // threshold.
                if (dy > 0) {
                    backToTopShown = false
                    setBackToTopVisible(false)
                } else if (backToTopShown) {
                    setBackToTopVisible(true)
                }
            }
        })
        mBinding.backtoTopButton.setOnClickListener { view ->
            onFabClick(
                view
            )
        }
        // The button label is read once from the labels repository when the view is created.
        mBinding.backtoTopButton.setContent(getAppViewModel().getLabelsRepository().getLabel("backToTopLabel"))
    }

    fun scrollToTop() {
        mBinding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Showing is skipped when the button is already visible, so repeated upward scroll events do
     * not stack timers; once shown, the button collapses after 3000 ms. Hiding also expands the
     * button, leaving it expanded for the next show, and cancels any pending collapse.
     */
    fun setBackToTopVisible(showBackToTopButton: Boolean) {
        if (hideBackToTopRunnable == null)
            hideBackToTopRunnable = Runnable { hideBackToTop() }
        if (showBackToTopButton) {
            if (!mBinding.backtoTopButton.isVisible()) {
                mBinding.backtoTopButton.expand()
                mBinding.backtoTopButton.show()
                mBinding.backtoTopButton.postDelayed(hideBackToTopRunnable, 3000)
            }
        } else {
            mBinding.backtoTopButton.hide()
            mBinding.backtoTopButton.expand()
            mBinding.backtoTopButton.removeCallbacks(hideBackToTopRunnable)
        }
    }

    /**
     * Always stops the spinner, but attaches at most one retry view until onRetryClick removes it.
     */
    fun showNetworkError() {
        mBinding.swipeRefreshLayout.isRefreshing = false
        if (networkErrorView == null) {
            networkErrorView =
                com.garlator.artbasel.view.widget.NetworkErrorView(contextOf(this))
            networkErrorView!!.setRetryClickListener {
                onRetryClick(it)
            }
            mBinding.emptyView.addView(networkErrorView)
        }
    }

    /**
     * Create-mode results arrive through editLauncher, so they are handled as request code 111,
     * not 113.
     */
    override fun openCreateCollection() {
        val bundle = CollectionBundle(collectionMode = CollectionMode.CREATE_MODE)
        val intent =
            CollectionIntents.newTransparentIntent(context, bundle)
        editLauncher.launch(intent)
    }

    /**
     * Only RESULT_OK results act. Code 113 reloads without a snackbar. Any other code shows a
     * snackbar built from the CollectionBundle in the "EXTRA_COLLECTION_BUNDLE" extra when result
     * data exists, then reloads either way.
     */
    fun handleActivityResult(requestCode: Int, result: ActivityResult) {
        val intent = result.data
        val code = result.resultCode

        if (requestCode == 113 && code == Activity.RESULT_OK) {
            getViewModel().loadCollection()
        } else if (code == Activity.RESULT_OK) {
            if (intent != null) {
                // API 33 and later use the typed getParcelableExtra overload, while older versions
                // use the generic one that newer APIs deprecate; both unwrap the same
                // Parceler-wrapped bundle.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    val bundle: CollectionBundle = Parcels.unwrap(
                        intent.getParcelableExtra(
                            "EXTRA_COLLECTION_BUNDLE",
                            Parcelable::class.java
                        )
                    )
                    contextOf(this)?.let { context ->
                        CollectionSnackbars.showSnackbar(
                            context,
                            bundle
                        )
                    }
                } else {
                    val bundle: CollectionBundle =
                        Parcels.unwrap(
                            intent.getParcelableExtra<Parcelable>(
                                "EXTRA_COLLECTION_BUNDLE"
                            )
                        )
                    contextOf(this)?.let { context ->
                        CollectionSnackbars.showSnackbar(
                            context,
                            bundle
                        )
                    }
                }
            }
            // The reload happens even when the result carried no data intent.
            getViewModel().loadCollection()
        }
    }
}
