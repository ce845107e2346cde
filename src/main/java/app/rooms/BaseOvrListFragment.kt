/*
 * Provides the shared base for the OVR list screens: it inflates the common list layout, wires a
 * long-press pin menu, shows the network error and empty states, and drives a floating back-to-top
 * button from scroll events. Subclasses supply the item data, ids and click handling through the
 * abstract and open hooks. Views, the pin dialog and the scroll listener are set up in
 * onViewCreated, after onCreateView has filled the lateinit binding. Results from the login,
 * onboarding and collection screens return through onActivityResult and reuse the pin dialog's
 * selected position. The pendingCollectionResult flag links a save started after login to a later
 * showroom reload.
 */
package app.rooms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ZalreVexBaseBinding
import app.ext.contextOf
import app.ext.hide
import app.ext.isVisible
import app.ext.show
import app.fragments.BaseFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import pinmenu.PinDialogCallback
import pinmenu.PinMenuActionListener
import pinmenu.PinMenuDialog
import app.showroom2.FilterCallback
import app.showroom2.ShowroomFiltersView
import app.widgets.AccountHelper
import app.collections.CollectionSnackbars
import clicklistener.ItemClickListener
import com.garlator.artbasel.newfeature.callbacks.OVRAdapterClickListener
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersContract
import com.garlator.artbasel.intents.CollectionsIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.ui.ovr.tab.OVRTabActivity
import com.garlator.artbasel.newfeature.utils.longpress.PinMenu
import com.garlator.artbasel.view.NewEmptyStateView
import com.garlator.artbasel.view.widget.NetworkErrorView
import com.mch.artbasel.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import showroom.filter.events.FilterActionRelay

/**
 * Subclasses must implement the abstract hooks; the open hooks default to doing nothing, and
 * getItemId returns 0.
 */
abstract class BaseOvrListFragment : BaseFragment(), ShowroomFiltersView, FilterCallback {

    lateinit var binding: ZalreVexBaseBinding
    /**
     * The Koin sharedViewModel delegate takes this ViewModel from the host activity, so sibling
     * fragments see the same instance.
     */
    val sharedViewModel by sharedViewModel<ZalreVexViewModel>()
    val accountViewModel by viewModel<LabelsViewModel>()
    /**
     * Stays null when the host activity does not implement ShowroomFiltersContract, and
     * filterProvider is then null too.
     */
    var filtersListener: ShowroomFiltersContract? = null
        private set
    /**
     * Set once the binding exists and never reset, so clearFilters can tell whether touching the
     * lateinit binding is allowed.
     */
    private var viewCreated = false
    var filterProvider: FilterActionRelay? = null
        private set

    lateinit var mPinDialog: PinMenuDialog

    /**
     * Set when a save resumes after a successful login, and consumed by the next collection result
     * or by any result that is not RESULT_OK, which triggers a showroom reload.
     */
    private var pendingCollectionResult = false

    /**
     * Records that the scroll offset has passed the threshold, so the button reappears on upward
     * scrolls until the list returns to the top or scrolls down.
     */
    private var backToTopVisible = false

    abstract fun onItemClick(v: View)

    abstract fun bindPinMenuViews()

    abstract fun onItemAction(itemPos: Int)

    abstract fun reloadData()

    abstract fun getArtBaselType(): ArtBaselType

    abstract fun hasActiveFilters(): Boolean

    /**
     * Runs only when contextOf() returns a context, and code that reads mPinDialog depends on it
     * having run. Subclasses bind their own views first, then the add and share entries get their
     * labels and action codes.
     */
    private fun setupPinMenu() {
        contextOf()?.let {
            mPinDialog = PinMenuDialog(it)
            mPinDialog.setContentView(R.layout.layout_pin_menu)
            bindPinMenuViews()

            val pinAddAction = mPinDialog.findViewById<PinMenu>(R.id.pin_add)
            pinAddAction.apply {
                this.pinName =
                    accountViewModel.labelsRepository.getLabel(
                        LabelScreen.APP_GENERIC_MESSAGES,
                        "appContextMenuAddLabel"
                    )
                // The code 619 is matched in onOptionSelected, which routes it to onElementSaved.
                this.pinAction = 619
            }

            val shareAction = mPinDialog.findViewById<PinMenu>(R.id.pin_share)
            shareAction.apply {
                this.pinName =
                    accountViewModel.labelsRepository.getLabel(
                        LabelScreen.APP_GENERIC_MESSAGES,
                        "appContextMenuShareLabel"
                    )
                this.pinAction = 620
            }
            // Showing the dialog calls the onPinDialogShown hook, and disabling it does nothing.
            mPinDialog.setCallback(object : PinDialogCallback {
                override fun onPinEnabled() {
                    onPinDialogShown()
                }

                override fun onPinDisabled() {
                    // no-op
                }
            })

            mPinDialog.setActionListener(object : PinMenuActionListener {
                override fun onNoOptionSelected() {
                    // A single id becomes a one-element string, so an item id of 42 gives "42",
                    // and the default getItemId gives "0".
                    val itemId = listOf(getItemId(mPinDialog.selectedPosition.toInt())).joinToString(",")
                    onElementSelected(itemId)
                }

                override fun onOptionSelected(cta: PinMenu?) {
                    // Codes 618, 619 and 620 go to onItemAction, onElementSaved and onItemShare at
                    // the dialog's selected position, and a null or unknown action does nothing.
                    when (cta?.pinAction) {
                        618 -> onItemAction(mPinDialog.selectedPosition.toInt())
                        619 -> {
                            val itemId =
                                listOf(getItemId(mPinDialog.selectedPosition.toInt())).joinToString(",")
                            onElementSaved(itemId)
                        }
                        620 -> onItemShare(mPinDialog.selectedPosition.toInt())
                    }
                }
            })
        }
    }

    open fun onPinDialogShown() {
        // Default implementation which does nothing
    }

    open fun onElementSelected(id: String) {

    }

    open fun onElementSaved(id: String) {

    }

    open fun onItemShare(itemPos: Int) {

    }

    /**
     * Adapter callbacks are forwarded to the abstract hooks, so each list adapter shares one
     * listener per fragment.
     */
    val itemListener = object : OVRAdapterClickListener {

        override fun onClick(v: View) {
            onItemClick(v)
        }

        override fun onPositionClick(position: Int) {
        }

        // A signed-in user goes straight to collections, while anyone else goes to onboarding
        // under request 303, which opens collections on return if login succeeded.
        override fun onBack() {
            if (accountViewModel.isUserLoggedIn()) {
                startActivity(CollectionsIntent(requireContext()))
            } else {
                startActivityForResult(OnBoardingIntent(context), 303)
            }
        }

        override fun onRefresh() {
            reloadData()
        }

        // Items can be selected only while the subclass reports active filters.
        override fun isSelectable(): Boolean {
            return hasActiveFilters()
        }
    }

    /**
     * Created lazily once and then reused, so removeCallbacks cancels the same instance that
     * postDelayed scheduled.
     */
    private var hideBackToTopRunnable: Runnable? = null

    fun showBackToTop(showBackToTopButton: Boolean) {

        if (hideBackToTopRunnable == null) {
            hideBackToTopRunnable = Runnable {
                binding.backtoTopButton.collapse()
            }
        }

        if (showBackToTopButton) {

            // Only a hidden button is expanded, shown and given a 3000 ms auto-collapse, so
            // repeated calls while it is visible do not stack timers.
            if (!binding.backtoTopButton.isVisible()) {
                binding.backtoTopButton.expand()
                binding.backtoTopButton.show()
                binding.backtoTopButton.postDelayed(hideBackToTopRunnable, 3000L)
            }
        } else {
            // Hiding re-expands the button so the next show starts expanded, and any pending
            // collapse is cancelled.
            binding.backtoTopButton.hide()
            binding.backtoTopButton.expand()
            binding.backtoTopButton.removeCallbacks(hideBackToTopRunnable)
        }
    }

    /**
     * Any earlier error view is cleared first, so repeated failures leave only one view in the
     * container.
     */
    protected fun showNetworkError(
        invokeRefresh: () -> Unit
    ) {
        binding.networkErrorContainer.removeAllViews()
        val networkError = NetworkErrorView(context).apply {
            setRetryClickListener {
                onNetworkRetry(invokeRefresh, it)
            }
        }

        binding.networkErrorContainer.addView(networkError)
        binding.networkErrorContainer.show()
    }

    /**
     * The error view is removed and hidden before the caller's refresh runs, so a refresh that
     * fails again can add a new one.
     */
    private fun onNetworkRetry(invokeRefresh: () -> Unit, view: View) {
        binding.networkErrorContainer.removeAllViews()
        binding.networkErrorContainer.hide()
        invokeRefresh()
    }

    /**
     * The container gets a top margin from the dp_140 dimension and is cleared, and nothing is
     * added when contextOf() returns null.
     */
    open fun showEmptyState() {
        setEmptyStateTopMargin(R.dimen.dp_140)
        binding.emptyStateContainer.removeAllViews()
        val context = contextOf()

        context?.let {
            val emptyState =
                NewEmptyStateView.Builder(it)
                    .withNoResults()
                    .withTopMargin(50f)
                    .build()

            emptyState.setEnable(true)

            binding.emptyStateContainer.addView(emptyState)
        }
    }

    /**
     * Subclasses override this to map an adapter position to an id for the pin menu and for
     * results; the default is 0 for every position.
     */
    protected open fun getItemId(itemPos: Int): Long = 0

    /**
     * Only clears the container; subclasses decide what to show for the empty flag.
     */
    open fun onEmptyChanged(empty: Boolean) {
        binding.emptyStateContainer.removeAllViews()
    }

    fun setLoadMoreVisible(loading: Boolean) {
        if (loading) binding.loadMoreProgress.show() else binding.loadMoreProgress.hide()
    }

    fun setRefreshing(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }

    /**
     * Replaces the container's layout params with new MATCH_PARENT ones, so any other params it
     * had set are lost.
     */
    open fun setEmptyStateTopMargin(@DimenRes dimenRes: Int) {
        val marginPosition = resources.getDimension(dimenRes).toInt()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.topMargin = marginPosition
        binding.emptyStateContainer.layoutParams = params
    }

    /**
     * The list scrolls to the top only after the view exists, because the binding is lateinit.
     */
    override fun clearFilters() {
        if (viewCreated) {
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    /**
     * Codes 103 and 203 come back from a login flow and resume the pin-menu action at the dialog's
     * selected position. Code 111 reports a saved collection item, and code 303 comes from the
     * onboarding started in onBack.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                103 -> {
                    AccountHelper.onUserLoggedIn(requireContext())
                    pendingCollectionResult = true
                    // Saving goes through onElementSaved again, now that the user is logged in.
                    val itemId = listOf(getItemId(mPinDialog.selectedPosition.toInt())).joinToString(",")
                    onElementSaved(itemId)
                }

                203 -> {
                    if (accountViewModel.isUserLoggedIn()) {
                        AccountHelper.onUserLoggedIn(requireContext())
                        onItemAction(mPinDialog.selectedPosition.toInt())
                    }
                }

                // A snackbar is built with the subclass's type, and the showroom reloads only when
                // the save came from the post-login path.
                111 -> {
                    context?.let { ctx ->
                        CollectionSnackbars.buildSnackbar(
                            ctx,
                            CollectionBundle.createBundleWithMode(
                                CollectionMode.ITEM_SAVED_FOR_COLLECTION,
                                getArtBaselType()
                            )
                        )

                        if (pendingCollectionResult) {
                            pendingCollectionResult = false
                            (activity as? OVRTabActivity)?.reloadShowroom()
                        }
                    }
                }

                303 -> if (accountViewModel.isUserLoggedIn()) {
                    startActivity(CollectionsIntent(requireContext()))
                }
            }

        } else {
            // A cancelled or failed result still clears a pending save and reloads the showroom.
            if (pendingCollectionResult) {
                pendingCollectionResult = false
                (activity as? OVRTabActivity)?.reloadShowroom()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is the source of the filter contract, and a safe cast gives null when
        // it does not implement it.
        filtersListener = context as? ShowroomFiltersContract
        filterProvider = filtersListener?.filtersView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ovr_rooms_list, container, false)
        // The flag is set here rather than in onViewCreated, so clearFilters works as soon as the
        // binding is assigned.
        viewCreated = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPinMenu()
        // Pull-to-refresh gesture is turned off, while setRefreshing can still drive the indicator
        // from code.
        binding.swipeRefresh.isEnabled = false

        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The screen height is read once per view, so the threshold does not follow later size
        // changes.
        val screenHeight = displayMetrics.heightPixels

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (activity is OVRTabActivity) {
                    // Always hide back to top button when top of recycler view is detected
                    val currentVerticalPosition = recyclerView.computeVerticalScrollOffset()
                    // With a screen height of 2000 px and an app bar range of 300, the flag turns
                    // on once the offset exceeds 6000 − 300 = 5700 px.
                    val appBarRange = (activity as OVRTabActivity).appBarScrollRange

                    if (currentVerticalPosition == 0) {
                        showBackToTop(false)
                        backToTopVisible = false
                    }

                    // Show it if it isn't already visible and current scroll offset is bigger than 3 times the screen height minus the app bar range
                    if (!backToTopVisible && currentVerticalPosition > (screenHeight * 3) - appBarRange) {
                        backToTopVisible = true
                    }

                    // Hide back to top button when scrolling down
                    if (dy > 0) {
                        // Scrolling down clears the flag, so the button returns only after the
                        // offset passes the threshold again.
                        backToTopVisible = false
                        showBackToTop(false)
                    } else if (backToTopVisible) {
                        // Show back to top button when scrolling up and backtotop has been shown before
                        showBackToTop(true)
                    }
                }
            }
        })

        // The tap scrolls to the top through clearFilters and expands the host's app bar, which
        // assumes the host is an OVRTabActivity.
        binding.backtoTopButton.setOnClickListener {
            clearFilters()
            (activity as OVRTabActivity).expandAppBar()
        }

        // The button's text comes from the labels repository by key.
        binding.backtoTopButton.setContent(
            accountViewModel.labelsRepository.getLabelForKey(
                "backToTopLabel"
            )
        )
    }
}
