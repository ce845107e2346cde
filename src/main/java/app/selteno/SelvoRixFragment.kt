/*
 * Fragment that shows a paged list of events, galleries and recommendations for one city. onAttach
 * reads the city from the arguments, and onViewCreated hands it to SelteNoViewModel. onViewCreated
 * then subscribes to EventBus and starts location listening. Nothing loads until a
 * LocationUpdateEvent arrives: onLocationEvent sets the city's currentLocation, unsubscribes and
 * calls loadMore. From then on, the view model's liveData states drive the refresh spinner, the
 * footer, and the appending or clearing of rows. Further pages load when the list is scrolled. A
 * swipe refresh resets the view model and repeats the location step, and a row tap opens details
 * according to the item's type.
 */
package app.selteno

import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentContentModuleBinding
import app.callbacks.ActivityCallbacks
import app.decoration.CatalogActionListener
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration as DividerDecoration
import app.ext.argumentsOf
import app.ext.contextOf
import app.fragments.BasePageFragment
import app.fragments.ClickDialogFragment
import app.labels.LabelScreen
import app.labels2.LabelsViewModel
import app.location.LocationActivity2
import app.location.LocationUpdateEvent
import com.garlator.artbasel.listeners.LocationListener2
import app.placedetails.EventListView
import app.presenter.SelvoRixPresenter
import app.resource.ResourceStatus
import scroll.EndlessScrollListener2
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.event.ui.LinearLayoutManagerWithTopSnapSmoothScroller
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.intents.CatalogDetailsOnlineIntent
import com.garlator.artbasel.intents.EventDetailsIntent
import com.garlator.artbasel.intents.RecommendationDetailIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.java.CombinedListModel
import com.garlator.artbasel.model.java.JGalleryCompact
import com.mch.artbasel.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.parceler.Parcels
import viewmodel3.LocationDetailContract

open class SelvoRixFragment : BasePageFragment<LocationDetailContract, SelvoRixPresenter>(),
    LocationDetailContract, ClickDialogFragment.ClickListener, EventListView {
    private val eventsViewModel: SelteNoViewModel by viewModel()
    /**
     * Set in onAttach with a plain cast, so attaching to a context that isn't an ActivityCallbacks
     * throws ClassCastException.
     */
    private var host: ActivityCallbacks? = null
    /**
     * The same instance goes to the view model and to the adapter, and onLocationEvent writes its
     * currentLocation in place.
     */
    private lateinit var mCity: JCity
    private val sharedViewModel: LabelsViewModel by viewModel()
    /**
     * Assigned in onViewCreated. Before that, refreshCallbacks and the adapter helpers throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var combinedListAdapter: CombinedListAdapter<CombinedListModel?>
    /**
     * Null when the host activity isn't a LocationActivity2, in which case refreshLocation is
     * skipped.
     */
    private var listener: LocationActivity2? = null
    /**
     * Null when the host isn't a LocationListener2; reloadContent then starts no listening.
     */
    private var notifier: LocationListener2? = null
    private lateinit var mBinding: FragmentContentModuleBinding

    /**
     * Takes the device location only when a fix exists and the city is in near-me mode. In every
     * other case, for example nearMe false with a valid fix, it falls back to the city's own
     * latitude and longitude. Both branches end with one loadMore.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationEvent(locationUpdateEvent: LocationUpdateEvent) {
        val currentLocation: Location? = locationUpdateEvent.location
        if (currentLocation != null && mCity.nearMe) {
            mCity.currentLocation = currentLocation
            // Unsubscribing after the first event means one fetch per registration; reloadContent
            // subscribes again. loadMore starts no chain while one is still loading, so a reload
            // during the first load adds no rows twice.
            EventBus.getDefault().unregister(this)
            eventsViewModel.loadMore()
        } else {
            // Builds a Location from the city's stored coordinates.
            val cityLocation = Location("")
            cityLocation.latitude = mCity.latitude
            cityLocation.longitude = mCity.longitude
            mCity.currentLocation = cityLocation
            listener?.refreshLocation()
            EventBus.getDefault().unregister(this)
            eventsViewModel.loadMore()
        }
    }

    private fun registerEventBus() {
        // EventBus throws when an already registered subscriber registers again, so the guard lets
        // reloadContent be called repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_content_module
    }

    fun refreshCallbacks() {
        // Tells the host whether the adapter currently holds any rows.
        host?.updateEmptyState(combinedListAdapter.getItemCount() != 0)
    }

    /**
     * The view model is reset before reloadContent, so the fetch that follows the next location
     * event starts over. When the mapper is null, the isInterrupted call is skipped.
     */
    fun refreshEvents() {
        setRefreshing(true)
        eventsViewModel.reset()
        eventsViewModel.mapper?.isInterrupted(false)
        reloadContent()
    }

    /**
     * Loads nothing directly: loading waits for the next LocationUpdateEvent delivered to
     * onLocationEvent.
     */
    private fun reloadContent() {
        registerEventBus()
        val app: ArtBaselApplication? = ArtBaselApplication.getInstance()
        app?.setShouldReload(true)
        notifier?.startListening()
    }

    fun onListUpdated() {}

    private fun setAdapterLoading(showFooter: Boolean) {
        combinedListAdapter.setFooterVisible(showFooter)
    }

    private fun setRefreshing(value: Boolean) {
        mBinding.swipeRefreshView.setRefreshing(value)
    }

    private fun clearAdapter() {
        combinedListAdapter.clearItems()
    }

    /**
     * Null data leaves the rows untouched, but the empty state and the page flag are still
     * updated. Non-null data is added after the rows already shown.
     */
    private fun updateItems(itemList: ArrayList<CombinedListModel>?) {
        if (itemList != null) {
            combinedListAdapter.setItems(itemList)
        }
        host?.updateEmptyState(combinedListAdapter.getItemCount() != 0)
        flagPageFullyLoaded(eventsViewModel.isSingleTab)
    }

    override fun onButtonClick(dialogId: Int, which: Int, extraData: Parcelable?) {
        // Only the positive button of dialog 0 triggers a refresh. Other dialogs and buttons are
        // ignored.
        if (dialogId == 0 && which == DialogInterface.BUTTON_POSITIVE) {
            refreshEvents()
        }
    }

    override fun getAppName(): String {
        // The title comes from the shared labels repository under a fixed key.
        return sharedViewModel.getLabelsRepository().getLabelByKey("eventsAndExhibitionTabTitleLabel")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reads the city that newInstance stored under ARG_CITY, so the fragment relies on being
        // created through that factory.
        mCity = Parcels.unwrap<JCity>(argumentsOf(this).getParcelable("ARG_CITY"))
        // Required: the plain cast fails for a context without ActivityCallbacks. The two safe
        // casts below are optional.
        this.host = context as ActivityCallbacks?
        listener = context as? LocationActivity2
        notifier = context as? LocationListener2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentContentModuleBinding.inflate(inflater, container, false)
        return mBinding.getRoot()
    }

    override fun onDestroyView() {
        // onViewCreated registers again when a new view is created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setCity comes first, so the view model has the city before any location event can call
        // loadMore.
        eventsViewModel.setCity(mCity)
        reloadContent()
        // Shows the empty state until the first SUCCESS reports rows.
        host?.updateEmptyState(false)

        // Each true value from the labels liveData subscribes again and restarts location
        // listening, which leads to another loadMore.
        sharedViewModel.liveData.observe(viewLifecycleOwner) { resource ->
            if (resource.data == true) reloadContent()
        }

        sharedViewModel.loadLabel(LabelScreen.APPS_ALL_NEAR_ME)
        val clickListener: View.OnClickListener = View.OnClickListener { view -> onItemClicked(view) }
        // A new adapter is built for each view, so rows from an earlier view are not carried over.
        combinedListAdapter = CombinedListAdapter<CombinedListModel?>(mCity, clickListener)

        val layoutManager: LinearLayoutManagerWithTopSnapSmoothScroller? =
            LinearLayoutManagerWithTopSnapSmoothScroller(context)
        mBinding.contentView.setLayoutManager(layoutManager)
        mBinding.contentView.setAdapter(combinedListAdapter)
        mBinding.contentView.addItemDecoration(
            DividerDecoration.Builder(requireContext()).colorResId(R.color.artbasel_veryLight).build()
        )
        mBinding.contentView.addOnScrollListener(object :
            EndlessScrollListener2(10) {
            // Each onLoadMore from the scroll listener asks the view model for the next page.
            override fun onLoadMore() {
                eventsViewModel.loadMore()
            }
        })


        mBinding.swipeRefreshView.setOnRefreshListener({
            onRefreshRequested()
        })
        // Mapping of states: SUCCESS hides the spinner and footer and appends data. ERROR hides
        // both but keeps the rows. LOADING shows the spinner. LOADMORE shows or hides the footer
        // according to showFooter. CLEAR empties the adapter. Other states and null resources
        // change nothing.
        eventsViewModel.liveData.observe(viewLifecycleOwner) { listResource ->
            if (listResource == null) {
                return@observe
            }
            when (listResource.state) {
                ResourceStatus.SUCCESS -> {
                    setRefreshing(false)
                    setAdapterLoading(false)
                    updateItems(listResource.data as ArrayList<CombinedListModel>?)
                }

                ResourceStatus.ERROR -> {
                    setRefreshing(false)
                    setAdapterLoading(false)
                }

                ResourceStatus.LOADING -> setRefreshing(true)
                ResourceStatus.LOADMORE -> setAdapterLoading(listResource.showFooter)
                ResourceStatus.CLEAR -> clearAdapter()
                else -> {}
            }
        }
    }

    private fun onItemClicked(view: View) {
        // getChildAdapterPosition returns -1 for a view that is no longer bound, so such taps are
        // ignored.
        val position: Int = mBinding.contentView.getChildAdapterPosition(view)
        if (position >= 0) {
            val item = combinedListAdapter.getItem(position) as CombinedListModel?
            if (item != null) {
                // Chooses by the item's type string. Types other than these three do nothing. When
                // contextOf returns null, the branch is skipped.
                when (item.type) {
                    "Event" -> {

                        val context = contextOf()
                        if (context != null) {
                            val event = item.data as JEvent
                            startActivity(EventDetailsIntent(context, event, null))
                        }
                    }
                    "Gallery" -> {
                        // Gallery taps build the details intent but don't start it. The intent is
                        // handed to the activity.
                        val galleryCompact = item.data as JGalleryCompact
                        val c = contextOf()
                        if (c != null) {
                            val details =
                                CatalogDetailsOnlineIntent(
                                    c, ArtBaselType.GALLERY,
                                    galleryCompact.id, null
                                )
                            details.putItem(Parcels.wrap<JGalleryCompact>(galleryCompact))

                            // When the activity isn't a CatalogActionListener, the tap has no
                            // effect.
                            val catalogActionListener = activity as? CatalogActionListener
                            catalogActionListener?.onCatalogItemSelected(details)
                        }
                    }
                    "Recommendations" -> {
                        val ctx = contextOf()
                        if (ctx != null) {
                            val recommendation = item.data as JRecommendation
                            startActivity(
                                RecommendationDetailIntent(ctx, mCity, recommendation)
                            )
                        }
                    }
                }
            }
        }
    }

    private fun onRefreshRequested() {
        refreshEvents()
    }

    companion object Factory {
        /**
         * The only code shown that writes ARG_CITY, which onAttach later unwraps.
         */
        fun newInstance(city: JCity): SelvoRixFragment {
            val fragment: SelvoRixFragment = SelvoRixFragment()
            val bundle: Bundle = Bundle()
            bundle.putParcelable("ARG_CITY", Parcels.wrap<JCity>(city))
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun createPresenter(): SelvoRixPresenter {
        // Each call creates a new SelvoRixPresenter.
        return SelvoRixPresenter()
    }

    override fun getMvpView(): SelvoRixFragment {
            return this
        }
}
