/*
 * Drives a rooms list screen. It inflates a shared data-bound layout, manages the empty-state,
 * network-error, refresh and load-more views, and routes list and pin-menu events to abstract
 * hooks that subclasses implement. Setup runs in three steps: onAttach picks up the host
 * activity's filter contract, onCreateView inflates the binding and marks the view as created, and
 * onViewCreated builds the pin menu dialog. Clicks, refreshes and back actions arrive through
 * menuListener, and pin menu choices are dispatched by their numeric action code. When an action
 * first needs login or another screen, the fragment starts that screen for a result and finishes
 * the work in onActivityResult, using the item position the pin dialog still holds.
 */
package ovr.rooms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.databinding.DataBindingUtil
import clicklistener.ItemClickListener
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersContract
import com.garlator.artbasel.intents.CollectionsIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.utils.longpress.PinMenu
import com.garlator.artbasel.view.NewEmptyStateView
import com.garlator.artbasel.view.widget.NetworkErrorView
import com.mch.artbasel.R
import app.labels2.LabelsViewModel
import app.binding.ZalreVexBaseBinding
import showroom.filter.events.FilterActionRelay
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import app.showroom2.FilterCallback
import app.showroom2.ShowroomFiltersView
import app.fragments.BaseFragment
import app.labels.LabelScreen
import navigation.openCollections
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import pinmenu.PinDialogCallback
import pinmenu.PinMenuActionListener
import pinmenu.PinMenuDialog
import app.rooms.ZalreVexViewModel
import app.collections.CollectionSnackbars

abstract class BaseRoomsListFragment : BaseFragment(), ShowroomFiltersView, FilterCallback {
    /**
     * Assigned in onCreateView, and any member that touches it earlier throws. That is why
     * clearFilters checks viewCreated first.
     */
    lateinit var binding: ZalreVexBaseBinding

    /**
     * Set in onAttach and writable only inside this class. It stays null when the host activity
     * does not implement ShowroomFiltersContract.
     */
    var filtersListener : ShowroomFiltersContract? = null
        private set

    var filterSource: FilterActionRelay? = null
        private set

    /**
     * Becomes true once onCreateView has assigned binding. clearFilters reads it so it never
     * touches an uninitialised binding.
     */
    private var viewCreated = false

    /**
     * Called with the comma-separated ids of the items chosen from the pin menu's add action.
     */
    open fun onCollectionIdsChosen(elementId: String) {}


    /**
     * Scoped to this fragment through Koin. It supplies the pin menu labels and the logged-in
     * check used before collection actions.
     */
    val labelsViewModel: LabelsViewModel by viewModel()


    /**
     * Resolved through Koin's sharedViewModel, so fragments hosted by the same activity receive
     * one instance.
     */
    val roomsViewModel: ZalreVexViewModel by sharedViewModel()

    /**
     * Returns 0 for every position by default, so a subclass that does not override it passes "0"
     * to onCollectionIdsChosen.
     */
    protected open fun getItemId(itemPos: Int): Long = 0L

    abstract fun onItemClicked(v:View)

    abstract fun getItemType() : ArtBaselType

    abstract fun onItemPinned(itemPos: Int)

    abstract fun onLoadRequested()

    abstract fun initPinMenuView()

    abstract fun isMenuEnabled() : Boolean

    open fun onItemShared(itemPos: Int) {
        //TODO implement
    }

    open fun showEmptyState() {
        setListTopMargin(R.dimen.dp_140)
        binding.emptyContainer.removeAllViews()
        // contextOf may yield null. In that case the container stays empty after the clear above.
        contextOf(this)?.let {
            val emptyView = NewEmptyStateView.Builder(it).withDefaults().setSpacing(50f).build()
            emptyView.setEnable(true)
            binding.emptyContainer.addView(emptyView)
        }
    }


    open fun showEmptyChange(empty: Boolean){
        binding.emptyContainer.removeAllViews()
        //TODO add empty state
    }

    fun setRefreshing(refreshing : Boolean){
        binding.swipeRefresh.isRefreshing = refreshing
    }

    fun setLoadMoreVisible(visible : Boolean){
        if(visible){
            binding.loadMoreProgress.show()
        }else{
            binding.loadMoreProgress.hide()
        }

    }

    /**
     * getDimension returns pixels as a float, and toInt truncates them, so 140.7 becomes 140.
     */
    open fun setListTopMargin(@DimenRes top : Int){
        val topMargin: Int = resources.getDimension(top).toInt()
        // New MATCH_PARENT params replace whatever the container had before, so only the top
        // margin comes from the caller.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        params.topMargin = topMargin
        binding.emptyContainer.layoutParams = params

    }

    open fun onPinMenuHidden() {
    }


    protected fun showNetworkError(invokeRefresh: () -> Unit) {
        // Clearing first stops repeated errors from stacking several views in the container.
        binding.networkErrorContainer.removeAllViews()
        val networkError = NetworkErrorView(context)

        // Removes and hides the error view before calling invokeRefresh. A refresh that fails
        // again can then show a fresh error view.
        fun retryLoad(invokeRefresh: () -> Unit){
            binding.networkErrorContainer.removeAllViews()
            binding.networkErrorContainer.hide()
            invokeRefresh.invoke()
        }

        networkError.setRetryClickListener {
            retryLoad(invokeRefresh)
        }
        binding.networkErrorContainer.addView(networkError)
        binding.networkErrorContainer.show()
    }

    override fun clearFilters() {
        // smoothScrollToPosition(0) returns the list to its top. The guard skips the scroll if
        // filters are cleared before the view exists.
        if(viewCreated){
            binding.roomsList.smoothScrollToPosition(0)
        }
    }

    /**
     * Forwards clicks to onItemClicked and refreshes to onLoadRequested, and ignores
     * onPositionSelected.
     */
    val menuListener = object : ItemClickListener {
        override fun onClick(v: View) {
            onItemClicked(v)
        }

        override fun onPositionSelected(position: Int) {}

        override fun onRefresh() {
            onLoadRequested()
        }

        // Logged-in users go straight to collections. Other users go to onboarding with request
        // code 303, and onActivityResult opens collections if they return with RESULT_OK and are
        // now logged in.
        override fun onBack() {
            if (labelsViewModel.isUserLoggedIn()) {
                startActivity(
                    CollectionsIntent(
                        requireContext()
                    )
                )
            } else {
                startActivityForResult(OnBoardingIntent(context), 303)
            }
        }

        override fun isSelectable(): Boolean {
            return isMenuEnabled()
        }
    }

    /**
     * Built in setupPinMenu. onActivityResult cases 103 and 203 read its pin position, so they
     * rely on that setup having run.
     */
    lateinit var mPinDialog: PinMenuDialog

    private fun setupPinMenu() {
        contextOf(this)?.let {
            mPinDialog = PinMenuDialog(it)
            mPinDialog.setContentView(R.layout.layout_pin_menu)

            // Runs after setContentView so the subclass can find and fill views in the pin layout.
            // It also runs before the add and share entries are labelled below.
            initPinMenuView()

            mPinDialog.findViewById<PinMenu>(R.id.pin_add).apply {
                pinName =
                    labelsViewModel.labelsRepository.getLabel(
                        LabelScreen.APP_GENERIC_MESSAGES,
                        "appContextMenuAddLabel"
                    )
                // The listener below matches this code and calls onCollectionIdsChosen.
                pinAction = 619
            }

            mPinDialog.findViewById<PinMenu>(R.id.pin_share).apply {
                pinName =
                    labelsViewModel.labelsRepository.getLabel(
                        LabelScreen.APP_GENERIC_MESSAGES,
                        "appContextMenuShareLabel"
                    )
                // The listener below matches this code and calls onItemShared.
                pinAction = 620
            }

            mPinDialog.setCallback(object :
                PinDialogCallback {
                override fun onPinMenuDismissed() {
                    onPinMenuHidden()
                }

                override fun onPinMenuShown() {
                }
            })

            mPinDialog.setActionListener(object :
                PinMenuActionListener {
                override fun onCancel() {

                }

                override fun onPinActionSelected(menu: PinMenu?) {
                    // menu may be null, and a null or unmatched action code matches no branch and
                    // does nothing. Neither entry configured above uses 618.
                    when (menu?.pinAction) {
                        618 -> {
                            onItemPinned(
                                mPinDialog.getPinPosition().toInt()
                            )
                        }

                        // Wraps the single id in a list and joins it with commas. For example, an
                        // item at position 4 whose id is 57 is passed as "57".
                        619 ->
                            onCollectionIdsChosen(
                                listOf(
                                    getItemId(mPinDialog.getPinPosition().toInt())
                                ).joinToString(",")
                            )
                        620 -> {
                            onItemShared(
                                mPinDialog.getPinPosition().toInt()
                            )
                        }
                    }
                }
            })
        }
    }

    // Finishes the pin menu action that waited for another screen's result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                103 -> {
                    CollectionSnackbars.showSuccess(requireContext())
                    onCollectionIdsChosen(
                        listOf(
                            getItemId(mPinDialog.getPinPosition().toInt())
                        ).joinToString(",")
                    )
                }

                // Opens collections in the item-saved mode for this fragment's item type. This is
                // skipped when the fragment has no context.
                111 -> context?.let {
                    openCollections(
                        it,
                        CollectionBundle.createBundleWithMode(
                            CollectionMode.ITEM_SAVED_FOR_COLLECTION,
                            getItemType()
                        )
                    )
                }

                // Shows success and pins the item at the dialog's stored position, but only if the
                // user is logged in after returning.
                203 -> if (labelsViewModel.isUserLoggedIn()) {
                    CollectionSnackbars.showSuccess(requireContext())
                    onItemPinned(mPinDialog.getPinPosition().toInt())
                }

                303 -> if (labelsViewModel.isUserLoggedIn()) {
                    startActivity(
                        CollectionsIntent(
                            requireContext()
                        )
                    )
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both fields stay null when the host activity does not implement the contract.
        filtersListener = context as? ShowroomFiltersContract
        filterSource = (context as? ShowroomFiltersContract)?.filtersView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_ovr_rooms_list, container, false)
        // Set only after binding is assigned, so a true value means binding can be read.
        viewCreated = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds the pin menu once the binding exists, so the dialog is ready before the user
        // interacts with the list.
        setupPinMenu()

        // Turns off the swipe gesture, but setRefreshing can still show or hide the indicator from
        // code.
        binding.swipeRefresh.isEnabled = false
    }

}
