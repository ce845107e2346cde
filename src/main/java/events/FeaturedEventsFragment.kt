/*
 * Shows a featured-events carousel above an embedded EventsListFragment. createPresenter reads the
 * parceled event type from the arguments, builds a presenter for it and injects its dependencies.
 * addEventsFragment does nothing until eventType has been set that way. Loaded items fill the
 * featured layout, and a click-position observer maps a position back to an item and opens its
 * details with the entry point from the arguments. An empty result or an error hides the layout,
 * and only a successful load shows it again.
 */
package events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import analytics.AnalyticsTracker2 as AnalyticsTracker
import app.article.FeaturedItem
import app.binding.FragmentShowEventsBinding
import app.di4.ViewComponents
import app.di5.AppContextModule
import app.di5.NetworkBuilder
import app.event.list.BaseEventPresenter
import app.event.list.EventPresenterFactory
import app.event.ui.withAppEventModule
import app.event.ui.withEventFilters
import app.event.ui.withEventType
import app.favorites.FavoritesProvider
import app.fragments.FilterableBaseMainFragment as BasePresenterFragment
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.content.modules.AppEventModule
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JEventType
import com.garlator.artbasel.intents.EventDetailsIntent
import com.mch.artbasel.R
import app.ext.addFragmentIfAbsent
import app.ext.argumentsOf
import app.ext.childManagerOf
import app.ext.contextOf
import app.ext.hide
import app.ext.show
import org.parceler.Parcels
import java.io.Serializable

/**
 * Implements the local EventsView so its no-op defaults cover the view callbacks this screen does
 * not use.
 */
class FeaturedEventsFragment : BasePresenterFragment<app.event.view.EventsView, BaseEventPresenter>(), EventsView {
    /**
     * Assigned in onCreateView. Any access before that throws.
     */
    private lateinit var mBinding: FragmentShowEventsBinding

    /**
     * Holds the child once it is built, so addEventsFragment adds it at most once per fragment
     * instance.
     */
    private var eventsFragment: EventsListFragment? = null
    /**
     * Set only in createPresenter, and checked with isInitialized before use.
     */
    private lateinit var eventType: JEventType

    override fun getLayoutId() = R.layout.fragment_show_events

    override fun onCitySelected(jCity: JCity) {}

    override fun showEmptyState(isEmpty: Boolean) {
        // Only hides the layout. A false value leaves it as it is, and showing it again is left to
        // onEventsLoaded.
        if (isEmpty) mBinding.featuredEventsLayout.hide()
    }

    override fun onEventsLoaded(items: List<*>, isCachedData: Boolean) {
        // Each element is used here as a FeaturedItem and, in the observer, as a JEvent, so the
        // loaded items must be both.
        mBinding.featuredEventsLayout.setFeaturedContent(items as List<FeaturedItem>)
        // The previous observer is replaced on every load, and the lambda indexes the items of
        // its own load. It is also removed in onDestroyView.
        mBinding.featuredEventsLayout.clickedPosition.removeObservers(this)
        mBinding.featuredEventsLayout.clickedPosition.observe(this, Observer {
            // The emitted position indexes this load's list. For example, position 2 opens
            // items[2].
            startEventDetails(items[it!!] as JEvent)
        })
        mBinding.featuredEventsLayout.show()
    }

    override fun showError(error: Throwable?) {
        mBinding.featuredEventsLayout.hide()
    }


    override fun createPresenter(): BaseEventPresenter {
        // Unwraps the parceled event type from the arguments. It must be there before
        // addEventsFragment can do anything.
        eventType = Parcels.unwrap(argumentsOf(this).getParcelable("ARG_EVENT_TYPE"))
        val presenter = EventPresenterFactory().create(eventType)
        // Needs the fragment to be attached to an activity at this point.
        val appModule = AppContextModule(activity?.application!!)
        // Injects the app module, an authenticated cached network client and the favorites
        // provider into the presenter before it is returned.
        ViewComponents.builder()
            .setAppModule(appModule)
            .setClientDecorator(
                NetworkBuilder(context)
                    .withAuth().withCache().build()
                    .buildClient()
            )
            .setFavoritesProvider(FavoritesProvider.getInstance(context))
            .build().inject(presenter)
        return presenter
    }

    override fun createView(): FeaturedEventsFragment = this

    override fun onDestroyView() {
        // Detaches the presenter and drops the click observers before super runs, while mBinding
        // still refers to this view.
        getPresenter().detach()
        mBinding.featuredEventsLayout.clickedPosition.removeObservers(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackHomeScreen(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the application-wide tracking flag each time the view is created.
        ArtBaselApplication.getInstance()?.isTrackingEnabled = false
        addEventsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentShowEventsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    private fun addEventsFragment() {
        if (eventsFragment == null && ::eventType.isInitialized) {
            val eventFilters: EventFilters? = argumentsOf(this).getParcelable("ARG_EVENT_FILTERS")
            val appEventModule: AppEventModule? = argumentsOf(this).getParcelable("ARG_APP_EVENT_MODULE")
            val fragment = EventsListFragment().withEventFilters(eventFilters)
            // Builds a new type with category 12 that copies only cityId and id from this
            // fragment's type. Every other field keeps the JEventType defaults.
            val eventType = JEventType()
            eventType.category = 12
            eventType.cityId = this.eventType.cityId
            eventType.id = this.eventType.id
            // The helpers' result is cast back. If it is null, nothing is added and the field
            // stays null, so a later call would try again.
            val eventsFragment = fragment.withEventType(eventType)
                .withAppEventModule(appEventModule) as EventsListFragment?
            this.eventsFragment = eventsFragment
            if (eventsFragment != null) {
                // Places the child in fragmentContainer under the "EventsCatalogFragment" tag,
                // with the instance supplied through a lambda.
                addFragmentIfAbsent(
                    R.id.fragmentContainer,
                    "EventsCatalogFragment",
                ) { eventsFragment }
            }
        }
    }

    override fun onFiltersApplied(isApplied: Boolean) {}

    private fun startEventDetails(currentFeaturedEvent: JEvent) {
        // The safe cast below turns a value of any other type into a null entry point.
        val entryPoint: Serializable? = argumentsOf(this).getSerializable("ARG_EVENT_SOURCE")
        // With no context, no details screen is started.
        contextOf(this)?.let {
            startActivity(
                EventDetailsIntent(
                    it,
                    currentFeaturedEvent,
                    entryPoint as? AnalyticsTracker.EntryPoint
                )
            )
        }
    }

    companion object {
        /**
         * Sets no arguments. createPresenter reads "ARG_EVENT_TYPE" from them, so callers must
         * attach arguments before the fragment is used.
         */
        fun create(): FeaturedEventsFragment = FeaturedEventsFragment()
    }
}
