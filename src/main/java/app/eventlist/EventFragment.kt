/*
 * Shows a paged, pull-to-refresh list of events tied to one event passed in its arguments, with a
 * long-press pin menu to add an event to a collection or share it. EventListViewModel sends
 * Resource states through a LiveData observer into handleState, which updates the list, spinner
 * and footer. When nothing loads, handleState asks a parent OvrRoomDetailFragment to remove this
 * fragment. The host activity must implement RoomCallbacks, which onAttach captures before
 * onViewCreated reads it. Adding to a collection sends a logged-out user through onboarding first,
 * and onActivityResult resumes the add.
 */
package app.eventlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.lifecycle.Observer
import adapters.EventAdapter
import adapters.LoadingAdapter
import app.collections.CollectionSnackbars
import app.ext.argumentsOf
import app.ext.contextOf
import app.intents.CollectionIntents
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import pinmenu.PinDialogCallback
import pinmenu.PinMenuActionListener
import pinmenu.PinMenuDialog
import app.resource.Resource
import app.resource.ResourceStatus
import app.roomdescription.OvrRoomDetailFragment
import app.roomdescription.RoomCallbacks
import app.showroom2.FilterCallback
import app.ui.list.BaseListFragment
import scroll.EndlessScrollListener2
import app.widgets.AccountHelper
import analytics.AnalyticsTracker2
import com.garlator.artbasel.feature.event.ui.LinearLayoutManagerWithTopSnapSmoothScroller
import com.garlator.artbasel.intents.EventDetailsIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.createEventShareURL
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.newfeature.utils.longpress.PinMenu
import com.mch.artbasel.R
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels

open class EventFragment : BaseListFragment<JEvent>(), FilterCallback {

    /**
     * Both view models are obtained through Koin for this fragment.
     */
    private val labelsViewModel: LabelsViewModel by viewModel()
    private val eventViewModel: EventListViewModel by viewModel()

    /**
     * Set in onAttach, so it is ready before onViewCreated and the result handlers use it.
     */
    private lateinit var mOVRRoomCallbacks: RoomCallbacks
    /**
     * Created by setupPinMenu. Every pin handler, getSelectedEvent and trackLongPressDuration read
     * its selectedPosition or pressStartTime, so none of them may run before onViewCreated.
     */
    private lateinit var mPinDialog: PinMenuDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event must be stored under this key, as newInstance does, and the !! below throws if
        // it is missing.
        val event = Parcels.unwrap<JEvent>(argumentsOf(this).getParcelable("ARG_EVENT"))
        eventViewModel.setPreviewType(mOVRRoomCallbacks.getEventDataSection()?.previewType ?: "")
        eventViewModel.applyOwnerFilter(mOVRRoomCallbacks.getEventDataSection(), event!!)
        // Bound to the view's lifecycle, so updates stop once the view is destroyed.
        eventViewModel.liveData.observe(viewLifecycleOwner, observer)
        eventViewModel.start()

        // Asks the view model for the next page as the user scrolls toward the end of the list.
        mBinding.recyclerView.addOnScrollListener(object : EndlessScrollListener2(25) {
            override fun onLoadMore() {
                eventViewModel.loadMore()
            }
        })

        with(mBinding.recyclerView) {
            layoutManager = LinearLayoutManagerWithTopSnapSmoothScroller(context)
        }

        // setupPinMenu must run first because it initializes mPinDialog, which attachTo then
        // connects to the list.
        setupPinMenu()
        mPinDialog.attachTo(mBinding.recyclerView, mBinding.recyclerView.adapter as LoadingAdapter)
    }

    override fun createAdapter() =
        EventAdapter(View.OnClickListener { onItemClick(it) })

    /**
     * Delegates to the view model's refresh, and the results come back through the observer.
     */
    override fun loadData() =
        eventViewModel.refresh()

    /**
     * Maps each resource status onto the list UI, and statuses not matched here are ignored.
     */
    private fun handleState(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                setRefreshing(false)
                (resource.data as List<JEvent>?)?.let { showItems(it) }
                (resource.data as List<*>?)?.let {
                    // An empty successful result, like a network failure below, makes a parent
                    // OvrRoomDetailFragment remove this fragment.
                    if (it.isEmpty()) {
                        val parent = parentFragment
                        if (parent is OvrRoomDetailFragment){
                            parent.removeGalleryFragment(this)
                        }
                    }
                }
            }
            ResourceStatus.CLEAR -> {
                setRefreshing(false)
                // Clears the shown items without starting a new load.
                adapter?.clearItems()
            }
            ResourceStatus.LOADING -> setRefreshing(true)
            // While paging, only the footer loading state changes, driven by showFooter, and the
            // top refresh indicator is left alone.
            ResourceStatus.LOADMORE -> setLoadingState(resource.showFooter)
            ResourceStatus.NETWORK_EXCEPTION -> {
                setRefreshing(false)

                val parent = parentFragment
                if (parent is OvrRoomDetailFragment){
                    parent.removeGalleryFragment(this)
                }
            }
            else -> {}
        }
    }

    override fun onFilterToggled(isScrollingEnabled: Boolean) {
        // Called with false while the pin menu is open, so a drag does not start a
        // pull-to-refresh, and with true when the menu closes.
        mBinding.swipeRefreshLayout.isEnabled = isScrollingEnabled
    }

    override fun clearFilters() {
        mBinding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // 103: onboarding, 111: add to collection
            when (requestCode) {
                103 -> {
                    AccountHelper.onLoginSuccess(requireContext())
                    // After onboarding reports a login, retries adding the event at the pinned
                    // position, which mPinDialog still holds.
                    onAddToCollectionSelected(listOf(getEventIdAt(mPinDialog.selectedPosition.toInt())).joinToString(","))
                }
                111 -> context?.let {
                    CollectionSnackbars.showSnackbar(it, CollectionBundle.createBundleWithMode(CollectionMode.ITEM_SAVED_FOR_COLLECTION, getEventType()))
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement RoomCallbacks.
        mOVRRoomCallbacks = context as RoomCallbacks
    }

    private fun setupPinMenu(){
        contextOf(this)?.let { context ->
            mPinDialog = PinMenuDialog(context)
            mPinDialog.setContentView(R.layout.layout_pin_menu)

            // pin actions: 619 add to collection, 620 share
            val pinAdd = mPinDialog.findViewById<PinMenu>(R.id.pin_add)
            pinAdd.pinName = labelsViewModel.getRepository().getLabel(LabelScreen.APP_GENERIC_MESSAGES, "appContextMenuAddLabel")
            // These action codes must match the ones handled in onOptionSelected below.
            pinAdd.pinAction = 619
            val pinShare = mPinDialog.findViewById<PinMenu>(R.id.pin_share)
            pinShare.pinName = labelsViewModel.getRepository().getLabel(LabelScreen.APP_GENERIC_MESSAGES, "appContextMenuShareLabel")
            pinShare.pinAction = 620

            mPinDialog.setCallback(object : PinDialogCallback {
                override fun onPinDisabled() {
                    onFilterToggled(true)
                }

                override fun onPinEnabled() {
                    onFilterToggled(false)
                }
            })

            mPinDialog.setActionListener(object : PinMenuActionListener {
                override fun onNoOptionSelected() {
                    // Joining a one-element list gives just the id as text, so 42 becomes "42". A
                    // position with no event yields "0" from getEventIdAt.
                    val id = listOf(getEventIdAt(mPinDialog.selectedPosition.toInt())).joinToString(",")
                    onNoOptionSelected(id)
                }

                override fun onOptionSelected(menu: PinMenu?) {
                    when (menu?.pinAction) {
                        619 -> {
                            val id = listOf(getEventIdAt(mPinDialog.selectedPosition.toInt())).joinToString(",")
                            onAddToCollectionSelected(id)
                        }
                        620 -> onShareSelected(mPinDialog.selectedPosition.toInt())
                    }
                }
            })
        }
    }

    private fun onItemClick(view: View){
        val pos = mBinding.recyclerView.getChildAdapterPosition(view)
        // getChildAdapterPosition returns a negative value when the view is no longer bound, so
        // such clicks are dropped.
        if (pos >= 0){
            (adapter?.getItem(pos) as JEvent?)?.let { item ->
                contextOf(this)?.let { context ->
                    startActivity(EventDetailsIntent(context, item, AnalyticsTracker2.EntryPoint.SHOW))
                }
            }
        }
    }

    private fun onShareSelected(itemPos: Int) {
        if (itemPos >= 0) {
            (adapter?.getItem(mPinDialog.selectedPosition.toInt()) as JEvent?)?.let {
                val id = listOf(it.id).joinToString(",")
                // The duration is reported before the share event, and reporting it clears the
                // press start time.
                trackLongPressDuration(id)
                AnalyticsTracker2.trackEventWithId("event_id", id, "events_share_longPress", "Long Press: Share")
                activity?.let { act ->
                    ShareCompat.IntentBuilder.from(act)
                            .setText(it.createEventShareURL())
                            .setType("text/plain")
                            .startChooser()
                }
            }
        }
    }

    /**
     * Open so subclasses can map positions to ids differently. It returns 0 when there is no
     * adapter or no event at the position.
     */
    protected open fun getEventIdAt(itemPos: Int): Long =
        (adapter?.getItem(itemPos) as JEvent?)?.id ?: 0L

    private fun onAddToCollectionSelected(id: String?) {
        trackLongPressDuration(id)
        id?.let {
            AnalyticsTracker2.trackEventWithId("event_id",
                    it,
                    "events_addToCollection_longPress", "Long Press: Add To Collection Success")
        }
        // Logged-in users go straight to the collection picker with request code 111. Others go to
        // onboarding with 103, and onActivityResult picks up from there.
        if (labelsViewModel.isUserLoggedIn()) {
            startActivityForResult(CollectionIntents.newTransparentIntent(
                    context,
                    CollectionBundle(collectionMode = CollectionMode.SAVE_TO_POPUP_MODE, artBaselType = getEventType(), commaSeparatedIds = id)),
                    111)
        } else {
            startActivityForResult(OnBoardingIntent(activity), 103)
        }
    }

    private fun onNoOptionSelected(id: String?){
        trackLongPressDuration(id)
        id?.let {
            AnalyticsTracker2.trackEventWithId("event_id",
                    id,
                    "events_longPress_noOptionSelected", "Long Press: No Option Selected")
        }
    }

    private fun getEventType() =
        if (getSelectedEvent()?.exhibition == true)
            ArtBaselType.EXHIBITION
        else
            ArtBaselType.SUB_EVENT

    private fun getSelectedEvent() =
        adapter?.getItem(mPinDialog.selectedPosition.toInt()) as JEvent?

    private fun trackLongPressDuration(id: String?) {
        // A zero start time means the press was already reported or never recorded. Resetting it
        // below means each long press is reported only once.
        if (mPinDialog.pressStartTime != 0L) {
            val duration = System.currentTimeMillis() - mPinDialog.pressStartTime
            // Truncates to whole seconds: a press from 10,000 ms to 12,700 ms gives 2,700 ms and
            // reports 2.
            val longPressDuration = TimeUnit.MILLISECONDS.toSeconds(duration)
            mPinDialog.pressStartTime = 0L
            id?.let {
                AnalyticsTracker2.trackLongPress("event_id",
                    it,
                    "events_longPress_duration", longPressDuration)
            }
        }
    }

    /**
     * Initialized when the fragment is constructed, so it exists before onViewCreated subscribes
     * it.
     */
    private val observer = Observer<Resource<*>> {
        handleState(it)
    }

    companion object {
        fun newInstance(jEvent: JEvent): EventFragment {
            val fragment = EventFragment()
            val bundle = Bundle()
            // The key must match the one read in onViewCreated.
            bundle.putParcelable("ARG_EVENT", Parcels.wrap(jEvent))
            fragment.arguments = bundle
            return fragment
        }
    }
}
