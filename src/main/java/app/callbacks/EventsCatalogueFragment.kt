/*
 * Shows a paged, filterable list of events in a RecyclerView inside a NestedScrollView, backed by
 * a presenter built from the event type in the arguments and injected with network and favourites
 * components. The presenter reports back through the EventsView callbacks: onEventsLoaded fills
 * the adapter, and showEmptyState, showError and showConnectionError switch the empty-state view.
 * Swipe-to-refresh, a positive click in dialog 0 and the error retry all push into one debounced
 * subject that calls presenter.applyFilters. Filter selections gathered from loaded filter groups
 * and from argument filters become a Filters object sent to the hosting activity when the filter
 * icon is tapped. The view has to be created before adapter-dependent calls, and a long-press on a
 * row must come before the pin-menu actions that read its selected position.
 */
package app.callbacks

import org.koin.androidx.viewmodel.ext.android.getViewModel
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import adapters.EventAdapter
import analytics.AnalyticsTracker2 as AnalyticsTracker
import app.collections.CollectionSnackbars
import com.garlator.artbasel.feature.event.filters.EventFilters
import app.event.list.BaseEventPresenter
import app.event.list.EventPresenterFactory
import app.event.list.SingleEventSource as PrivateInvitationsPresenter
import com.garlator.artbasel.feature.event.ui.LinearLayoutManagerWithTopSnapSmoothScroller
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.jalvovo.ui.details.CityDetailActivity
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.feature.ovr.filters.Filters
import com.garlator.artbasel.feature.ovr.filters.OvrFilterFactory
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersContract
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate
import com.garlator.artbasel.intents.EventDetailsIntent
import com.garlator.artbasel.intents.OnBoardingIntent
import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.json.model.JsonFilterGroup
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JEventType
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.enums.ArtBaselType
import com.garlator.artbasel.model.mapper.JsonFilterGroupToEventFiltersMapper
import com.garlator.artbasel.newfeature.utils.longpress.PinMenu
import com.garlator.artbasel.view.NewEmptyStateView
import com.mch.artbasel.R
import app.binding.EventsCatalogueBinding
import app.di4.ViewComponents
import app.ext.contextOf
import app.ext.hide
import app.ext.requireArgs
import app.ext.show
import app.favorites.FavoritesProvider
import showroom.filter.events.FilterAction
import app.showroom2.FilterCallback
import app.fragments.BasePageFragment
import app.fragments.ClickDialogFragment
import app.labels.LabelScreen
import localization.AccessibilityStrings
import app.di5.AppContextModule
import app.di5.EventModule
import app.di5.NetworkBuilder
import org.parceler.Parcels
import pinmenu.PinDialogCallback
import pinmenu.PinMenuActionListener
import pinmenu.PinMenuDialog
import app.search.FilterTypeGroups
import app.widgets.AccountHelper
import app.widgets.DisposableBag
import app.labels2.LabelsViewModel
import events.EventsView
import java.util.concurrent.TimeUnit
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Subclasses customise behaviour through the open hooks (onAddToCollection, onShareItems,
 * onItemShare, onPresenterCreated, onContentReady), whose base versions do nothing.
 */
open class EventsCatalogueFragment : BasePageFragment<EventsView, BaseEventPresenter>(), EventsView,
   ClickDialogFragment.ClickListener, FilterCallback {
   /**
    * Set only by the first onEventsLoaded call and never reset, so it reflects whether the first
    * result had items; refreshEmptyState acts only when it is false.
    */
   private var hasEvents: Boolean? = null

   /**
    * Built in onViewCreated and added to the emptyView container; until then it is null, so the
    * state calls on it are skipped.
    */
   private var emptyStateView: NewEmptyStateView? = null

   /**
    * Assigned in onViewCreated; setLoading and getItemId use it unchecked, while onEventsLoaded
    * checks isInitialized first.
    */
   protected lateinit var eventsAdapter: EventAdapter

   private var binding: EventsCatalogueBinding? = null

   /**
    * Its selectedPosition identifies the long-pressed row for getItemId, getSelectedItemType and
    * getOpeningDateTimeId, so those read the row of the last pin gesture.
    */
   lateinit var mPinDialog: PinMenuDialog

   private lateinit var eventsPresenter: BaseEventPresenter

   /**
    * Created in onCreate and disposed in onDestroy, so the refresh pipeline outlives individual
    * view instances.
    */
   private lateinit var refreshTriggerDisposable: Disposable

   private lateinit var eventType: JEventType

   /**
    * The hosting context when it implements ShowroomFiltersContract, set in onAttach and cleared
    * in onDetach; all uses go through ?. and become no-ops when absent.
    */
   private var filtersHost: ShowroomFiltersContract? = null

   private val disposables = DisposableBag()

   /**
    * Resolved through Koin on first access; LazyThreadSafetyMode.NONE skips locking around that
    * first resolution.
    */
   val localization: LabelsViewModel by lazy(LazyThreadSafetyMode.NONE) {
      getViewModel<LabelsViewModel>()
   }

   private val refreshSubject: PublishSubject<Boolean> = PublishSubject.create()

   /**
    * Maps each filter type to its chosen options; onFiltersLoaded and applyFilters overwrite per
    * key, so the last write for a type wins.
    */
   val filterSelections = HashMap<FilterTypes, List<JSearch>>()

   override fun getMvpView(): EventsCatalogueFragment = this

   /**
    * Falls back to 0L when the adapter yields no event for the position.
    */
   protected open fun getItemId(itemPos: Int): Long {
      val item = eventsAdapter.getItem(itemPos) as JEvent?
      return item?.id ?: 0L
   }

   /**
    * The presenter gets the host's filters view, or null if the host lacks the contract;
    * activity!! throws if the fragment is not attached to an activity.
    */
   override fun createPresenter(): BaseEventPresenter {
      eventType = Parcels.unwrap(requireArgs().getParcelable<Parcelable>("ARG_EVENT_TYPE"))
      eventsPresenter = EventPresenterFactory().create(eventType, filtersHost?.getFiltersView())
      val components = ViewComponents.builder()
         .setAppModule(AppContextModule(activity?.application!!))
         .setEventModule(EventModule())
         .setClientDecorator(NetworkBuilder(contextOf()).withAuth().withCache().build().buildClient())
         .setFavoritesProvider(FavoritesProvider.getInstance(contextOf()))
         .build()
      // Injection happens before onPresenterCreated, so subclasses receive a fully wired
      // presenter.
      components.inject(eventsPresenter)
      onPresenterCreated(eventsPresenter)
      return eventsPresenter
   }

   private fun getEventSource(): AnalyticsTracker.EntryPoint? {
      // The safe cast gives null both when the argument is missing and when it holds another type.
      return requireArgs().getSerializable("ARG_EVENT_SOURCE") as? AnalyticsTracker.EntryPoint
   }

   override fun getLayoutResId(): Int {
      return R.layout.fragment_events_catalogue
   }

   /**
    * Must run before onViewCreated calls attachTo, since that uses mPinDialog.
    */
   private fun setupPinMenu() {
      mPinDialog = PinMenuDialog(requireContext())
      mPinDialog.setContentView(R.layout.layout_pin_menu)
      val addMenu = mPinDialog.findViewById<View>(R.id.pin_add) as PinMenu
      val screen = LabelScreen.APP_GENERIC_MESSAGES
      addMenu.pinName = localization.getLabelsRepository().getLabel(screen, "appContextMenuAddLabel")
      // Action codes 619 and 620 are what onOptionSelected compares against to pick a handler.
      addMenu.pinAction = 619
      val shareMenu = mPinDialog.findViewById<View>(R.id.pin_share) as PinMenu
      shareMenu.pinName = localization.getLabelsRepository().getLabel(screen, "appContextMenuShareLabel")
      shareMenu.pinAction = 620
      // Scrolling is blocked while the pin menu is open
      mPinDialog.setCallback(object : PinDialogCallback {
         override fun onPinDisabled() {
            onFilterToggled(true)
         }

         override fun onPinEnabled() {
            onFilterToggled(false)
         }
      })
      mPinDialog.setAutoDismiss(false)
      mPinDialog.setActionListener(object : PinMenuActionListener {
         override fun onNoOptionSelected() {
            // A one-element list joined with commas is just that id as text, e.g. id 42 becomes
            // "42".
            val position = mPinDialog.selectedPosition.toInt()
            onAddToCollection(listOf(getItemId(position)).joinToString(","))
         }

         override fun onOptionSelected(menu: PinMenu?) {
            // A null menu gives a null action, which matches neither branch and does nothing.
            val action = menu?.pinAction
            if (action == 619) {
               val position = mPinDialog.selectedPosition.toInt()
               onShareItems(listOf(getItemId(position)).joinToString(","))
            } else if (action == 620) {
               onItemShare(mPinDialog.selectedPosition.toInt())
            }
         }
      })
   }

   private fun trackVisibleScreen() {
      // Tracking happens only inside CityDetailActivity and while the fragment reports itself
      // visible to the user.
      if (activity is CityDetailActivity && userVisibleHint) {
         AnalyticsTracker.trackEventsDetailScreen(this)
      }
   }

   // Filters passed in the arguments are applied once, then removed
   protected fun applyFilters(filters: List<JsonFilterGroup>) {
      // The argument is cleared before mapping, so later calls find null and change nothing; if
      // context is null the argument is still cleared but no selection is written.
      val args = requireArgs()
      val eventFilters = args.getParcelable<EventFilters>("ARG_EVENT_FILTERS")
      if (eventFilters != null) {
         args.putParcelable("ARG_EVENT_FILTERS", null)
         val context = contextOf()
         if (context != null) {
            val filterMapping = JsonFilterGroupToEventFiltersMapper(context, eventFilters).apply(filters)
            for (filterEntry in filterMapping.entries) {
               // Each mapped value is wrapped in a single-element list and replaces any earlier
               // selection for that type.
               filterSelections[filterEntry.key] = listOf(filterEntry.value)
            }
         }
      }
   }

   open fun buildFilters(): Filters {
      return OvrFilterFactory().buildEventFilters(filterSelections)
   }

   open fun clearSubscriptions() {
      disposables.clear()
   }

   open fun getOpeningDateTimeId(): String? {
      var openingDateTimeId: String? = null
      // Exhibitions return null; a sub event returns the id of its first opening date as text.
      if (getSelectedItemType() == ArtBaselType.SUB_EVENT) {
         val item = eventsAdapter.getItem(mPinDialog.selectedPosition.toInt()) as JEvent?
         openingDateTimeId = item?.openingDateTimes?.get(0)?.id?.toString()
      }
      return openingDateTimeId
   }

   open fun getSelectedItemType(): ArtBaselType {
      // A null item is treated as SUB_EVENT.
      val item = eventsAdapter.getItem(mPinDialog.selectedPosition.toInt()) as JEvent?
      return if (item != null && item.exhibition) ArtBaselType.EXHIBITION else ArtBaselType.SUB_EVENT
   }

   protected fun showFilters() {
      binding?.eventFilters?.show()
   }

   protected fun hideFilters() {
      binding?.eventFilters?.hide()
   }

   override fun clearFilters() = filterSelections.clear()

   open fun onAddToCollection(elementId: String?) {
   }

   override fun onAttach(context: Context) {
      super.onAttach(context)
      // Stays null when the context does not implement the contract.
      filtersHost = context as? ShowroomFiltersContract
   }

   override fun onButtonClick(dialogId: Int, which: Int, extraData: Parcelable?) {
      // Only the positive button of dialog 0 requests a refresh, through the debounced subject.
      if (dialogId == 0 && which == DialogInterface.BUTTON_POSITIVE) {
         refreshSubject.onNext(true)
      }
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      if (resultCode == Activity.RESULT_OK) {
         // 103: onboarding finished, 111: item saved to a collection
         if (requestCode == 103) {
            AccountHelper.markOnBoardingComplete(requireContext())
            // Sharing resumes with the row the pin menu last selected.
            onShareItems(listOf(getItemId(mPinDialog.selectedPosition.toInt())).joinToString(","))
         } else if (requestCode == 111 && context != null) {
            // The builder result may be null, hence the safe show call.
            CollectionSnackbars.buildSnackbar(
               context,
               CollectionBundle.createBundleWithMode(CollectionMode.ITEM_SAVED_FOR_COLLECTION, getSelectedItemType())
            )?.show()
         }
      }
   }

   override fun onCitySelected(jCity: JCity) {
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Triggers within 400 ms collapse into one applyFilters call on the main thread: a swipe at
      // 0 ms and a dialog click at 100 ms yield one call at about 500 ms.
      refreshTriggerDisposable = refreshSubject.debounce(400L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
         .subscribe { eventsPresenter.applyFilters() }
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      binding = EventsCatalogueBinding.inflate(inflater, container, false)
      return binding?.root
   }

   override fun onDestroyView() {
      super.onDestroyView()
      clearSubscriptions()
      // The presenter may never have been created, so the guard avoids a lateinit access error.
      if (::eventsPresenter.isInitialized) {
         eventsPresenter.detach()
         eventsPresenter.onStart()
      }
   }

   override fun onDestroy() {
      super.onDestroy()
      refreshTriggerDisposable.dispose()
   }

   override fun onDetach() {
      super.onDetach()
      filtersHost = null
   }

   override fun onFilterToggled(isScrollingEnabled: Boolean) {
      // Swipe-to-refresh and scroll-view scrolling are toggled together, so a disabled state
      // blocks both gestures.
      binding?.let { viewBinding ->
         viewBinding.swipeRefresh.isEnabled = isScrollingEnabled
         viewBinding.scrollView.setScrollingEnabled(isScrollingEnabled)
      }
   }

   override fun onFiltersApplied(isApplied: Boolean) {
      // True only when a delegate exists and reports isEnabled false; with no host or delegate it
      // is false and the else branch runs, where a null selection shows no filters.
      val filtersDisabled = filtersHost?.getFiltersDelegate()?.isEnabled == false
      binding?.let { viewBinding ->
         if (filtersDisabled) {
            viewBinding.eventFilters.filtersView.setHasFilters(false)
         } else {
            val selectedFilters = filtersHost?.getFiltersDelegate()
               ?.getFilters(ShowroomFiltersDelegate.FilterFor.BROWSE_EVENTS_TAB)
            viewBinding.eventFilters.filtersView.setHasFilters(selectedFilters != null && selectedFilters.isNotEmpty())
         }
      }
   }

   override fun onFiltersLoaded(filters: List<*>) {
      for (group in filters.filterIsInstance<JsonFilterGroup>()) {
         // A later group with the same type overwrites the earlier one, including selections set
         // from arguments.
         val types = FilterTypeGroups.fromValue(group.entityType)
         filterSelections[types] = group.options
      }
      // The lists hide their filter bar when their view is created; it shows once there are
      // filters to offer.
      showFilters()
   }

   open fun onItemShare(itemPos: Int) {
   }

   open fun onPresenterCreated(eventsPresenter: BaseEventPresenter) {
   }

   /** Called once a result is shown: the page counts as loaded, then subclasses react. */
   private fun onItemsLoaded() {
      // The page is flagged loaded before subclasses react in onContentReady.
      flagPageFullyLoaded()
      onContentReady()
   }

   open fun onContentReady() {
   }

   override fun onResume() {
      super.onResume()
      trackVisibleScreen()
   }

   open fun onShareItems(elementId: String?) {
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      emptyStateView = NewEmptyStateView.Builder(requireContext()).build()
      setupPinMenu()
      binding?.let { viewBinding ->
         viewBinding.emptyView.addView(emptyStateView)
         eventsAdapter = EventAdapter(View.OnClickListener { clickedView ->
            val position = viewBinding.recyclerView.getChildAdapterPosition(clickedView)
            // getChildAdapterPosition returns -1 for views no longer bound, which this check
            // skips.
            if (position >= 0) {
               val item = eventsAdapter.getItem(position) as JEvent?
               if (item != null) {
                  startActivity(EventDetailsIntent(requireContext(), item, getEventSource()))
               }
            }
         })
         // Loads the next page once the list is scrolled down to its end
         viewBinding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { scrollView, _, scrollY, _, oldScrollY ->
               if (scrollY >= viewBinding.recyclerView.measuredHeight - scrollView.measuredHeight && scrollY > oldScrollY) {
                  eventsPresenter.resetPagination()
               }
            })
         val recyclerView = viewBinding.recyclerView
         recyclerView.layoutManager = LinearLayoutManagerWithTopSnapSmoothScroller(requireContext())
         recyclerView.adapter = eventsAdapter
         recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(contextOf()).colorResId(R.color.artbasel_veryLight).build())
         // Needs both the adapter and the pin menu in place, hence its position after both are
         // set.
         mPinDialog.attachTo(recyclerView, eventsAdapter)
         viewBinding.swipeRefresh.setOnRefreshListener { refreshEvents() }
         viewBinding.eventFilters.filtersView.contentDescription =
            AccessibilityStrings.getLabelWithHint("filterImageVoiceOverLabel")
         viewBinding.eventFilters.filtersView.setOnClickListener {
            // The current selections are rebuilt into Filters on every tap, then the events tab is
            // marked as having its filter selected.
            filtersHost?.getFiltersView()?.emit(
               FilterAction.ShowFilters(ShowroomFiltersDelegate.FilterFor.BROWSE_EVENTS_TAB, buildFilters())
            )
            filtersHost?.setFilterSelected(ShowroomFiltersDelegate.FilterFor.BROWSE_EVENTS_TAB, true)
         }
      }
   }

   protected open fun refreshEmptyState() {
      // A null value (no result yet) or true does nothing.
      if (hasEvents == false) {
         flagPageVisible()
      }
   }

   fun refreshEvents() {
      refreshSubject.onNext(true)
   }

   fun startOnBoarding() {
      // Request code 103 is the one onActivityResult treats as finished onboarding.
      startActivityForResult(OnBoardingIntent(activity), 103)
   }

   override fun scrollToTop() {
      binding?.recyclerView?.smoothScrollToPosition(0)
   }

   override fun hideEvents() {
      binding?.recyclerView?.hide()
   }

   override fun getPageTitle(): String? {
      return localization.getLabelsRepository().getLabelText("eventAndExhibitionLabel")
   }

   override fun onEventsLoaded(items: List<*>, isCachedData: Boolean) {
      // Results may arrive before onViewCreated has built the adapter; onItemsLoaded still runs
      // either way.
      if (::eventsAdapter.isInitialized) {
         eventsAdapter.setItems(items)
      }
      onItemsLoaded()
      // Only the first result sets the flag; later empty or full lists leave it unchanged.
      if (hasEvents == null) {
         hasEvents = items.isNotEmpty()
      }
   }

   override fun setLoading(loading: Boolean) {
      eventsAdapter.setLoading(loading)
   }

   override fun setRefreshing(refreshing: Boolean) {
      binding?.swipeRefresh?.isRefreshing = refreshing
   }

   override fun showConnectionError(error: Throwable) {
      AccountHelper.showSnackbar(view, localization.getLabelsRepository().getLabelText("shortConnectionErrorMsg"))
      refreshEmptyState()
   }

   override fun showEmptyState(empty: Boolean) {
      binding?.let { viewBinding ->
         if (empty) {
            viewBinding.recyclerView.hide()
            val stateView = emptyStateView
            if (stateView != null) {
               val state: NewEmptyStateView.State2
               // Active filters mean no matches, so the filter bar stays visible; otherwise it is
               // hidden and the state depends on the presenter kind.
               if (presenter.hasActiveFilters()) {
                  state = NewEmptyStateView.State2.NoResultsState
               } else {
                  viewBinding.eventFilters.hide()
                  if (presenter is PrivateInvitationsPresenter) {
                     // Only these exact show ids get their own invitation state; any other id
                     // falls to EmptyNoInvitationsState.
                     state = when ((presenter as PrivateInvitationsPresenter).getShowId()) {
                        102900000 -> NewEmptyStateView.State2.PendingInvitationsState

                        102900002 -> NewEmptyStateView.State2.AcceptedInvitationsState

                        102900004 -> NewEmptyStateView.State2.DeclinedInvitationsState

                        else -> NewEmptyStateView.State2.EmptyNoInvitationsState
                     }
                  } else {
                     state = NewEmptyStateView.State2.EmptyEventsState
                  }
               }

               stateView.showState(state, requireContext())
            }

            // Runs even when emptyStateView is null, so the page can still be flagged visible.
            refreshEmptyState()
         } else {
            viewBinding.recyclerView.show()
            context?.let { currentContext ->
               emptyStateView?.showState(NewEmptyStateView.State2.LoadingState, currentContext)
            }
         }
      }
   }

   /**
    * Synchronised on the fragment instance; if eventsAdapter is not yet assigned the lateinit
    * access throws, which the catch logs.
    */
   @Synchronized
   override fun showError(error: Throwable?) {
      try {
         // The no-connection state replaces content only when nothing is listed, so existing items
         // stay on screen after a failure.
         if (eventsAdapter.itemCount == 0) {
            context?.let { currentContext ->
               emptyStateView?.showState(NewEmptyStateView.State2.NoConnectionState, currentContext)
            }

            // The retry goes through the same debounced subject as swipe-to-refresh.
            emptyStateView?.setRefreshListener {
               refreshSubject.onNext(true)
            }
         }

         refreshEmptyState()
      } catch (e: Exception) {
         Timber.e(e, "Cannot display error")
      }
   }

   companion object
}
