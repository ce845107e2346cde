/*
 * Shows an auto-advancing, horizontally paged carousel of featured events or cities inside a
 * parent JalvoVoHomeFragment. When items arrive, onEventsLoaded picks an adapter by the event
 * type's category. Category 2 gets a featured adapter whose page titles depend on whether each
 * item is an event or a city. Other categories get an event adapter titled by whether the category
 * is 8. The adapter is attached to the pager and circle indicator, then refreshPager shows the
 * indicator and arms a DelayedAction to step pages, but only when there are at least two pages.
 * onDestroyView drops that action so the next view builds its own, and taps open event or city
 * detail screens.
 */
package app.callbacks

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsTracker2
import analytics.AnalyticsTracker2.EntryPoint
import app.article.FeaturedItem
import app.ext.hide
import app.ext.show
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.intents.CityDetailIntent
import com.garlator.artbasel.intents.EventDetailsIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JEventType
import com.garlator.artbasel.view.widget.DelayedAction
import com.mch.artbasel.R
import com.viewpagerindicator.CirclePageIndicator
import feature.jalvovo.ui.JalvoVoHomeFragment
import org.parceler.Parcels
import ui.pager.BasePagerAdapter
import ui.pager.EventPagerAdapter
import ui.pager.FeaturedPagerAdapter

class EventsCatalogueFragment2 : EventListFragment() {

    /**
     * Fires on every page selection, including moves made by the scroller itself, so the scroller
     * is scheduled again after each move.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            autoScroller?.schedule()
        }
    }

    /**
     * Created lazily by refreshPager and cleared in onDestroyView, so it stays null until a view
     * has shown two or more pages.
     */
    private var autoScroller: DelayedAction? = null
    /**
     * Replaced on each onEventsLoaded call, and null on the event branch when the fragment has no
     * context.
     */
    private var pagerAdapter: BasePagerAdapter? = null

    private var eventsPager: ViewPager? = null
    private var pageIndicator: CirclePageIndicator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventsPager = view.findViewById(R.id.events_pager)
        pageIndicator = view.findViewById(R.id.circlePageIndicator)
    }

    override fun onDestroyView() {
        // The scroller holds this view's pager; refreshPager() makes a new one for the next view.
        autoScroller?.cancel()
        autoScroller = null
        super.onDestroyView()
    }

    /**
     * Nothing is shown for an empty list beyond refreshPager hiding the indicator.
     */
    override fun showEmptyState(empty: Boolean) = Unit

    override fun getLayoutResId(): Int {
        return R.layout.fragment_global_guide_events
    }


    override fun onEventsLoaded(items: List<*>, isCachedData: Boolean) {
        // Shadows the parameter so only FeaturedItem entries reach either adapter; anything else
        // in the list is dropped.
        val items = items.filterIsInstance<FeaturedItem>()
        val fragment = parentFragment as? JalvoVoHomeFragment
        // A null event type also falls to the event branch, since null never equals 2.
        pagerAdapter = if (getEventType()?.category == 2) {
            presenter?.refresh()
            // Page titles come from the parent's labels; without a JalvoVoHomeFragment parent,
            // each title becomes an empty string.
            FeaturedPagerAdapter({ featuredItem ->
                if (featuredItem is JEvent) {
                    fragment?.getCityString("featureEventAndExhibitionTitleLabel").orEmpty()
                } else {
                    fragment?.getCityString("featureCityTitleLabel").orEmpty()
                }
            }, { position ->
                if (activity != null) {
                    val item = pagerAdapter?.items
                            ?.get(position)
                    openFeatured(item)
                }
            })
        } else {
            fragment?.tickRefresh()
            // Category 8 gets the coming-up title and every other category the new title; the
            // title is null without a matching parent.
            val title = if (getEventType()?.category == 8) {
                fragment?.getCityString("comingUpEventAndExhibitionTitleLabel")
            } else {
                fragment?.getCityString("newEventAndExhibitionTitleLabel")
            }
            context?.let {
                // Only the JEvent items go to the constructor, while the tap handler reads
                // positions from the adapter's current items.
                EventPagerAdapter(it, fragment?.getGuideRepository(), items.filterIsInstance<JEvent>(), title) { position ->
                    val item = pagerAdapter?.items
                            ?.get(position)
                    openFeatured(item)
                }
            }
        }
        // With a null adapter, the pager gets no adapter and refreshPager hides the indicator.
        pagerAdapter?.replaceItems(items)
        eventsPager?.adapter = pagerAdapter
        eventsPager?.let { pageIndicator?.setViewPager(it) }

        refreshPager()
    }

    private fun refreshPager() {
        val adapter = pagerAdapter
        if (adapter != null && adapter.count > 1) {
            pageIndicator?.show()
            // Removing the listener before adding it keeps repeated refreshes from registering it
            // twice.
            eventsPager?.removeOnPageChangeListener(pageChangeListener)
            eventsPager?.addOnPageChangeListener(pageChangeListener)
            val pager = eventsPager
            // The scroller is created once per view and reused by later refreshes, such as those from
            // onCityUpdated().
            if (pager != null && autoScroller == null) {
                // Advances to the next page, wrapping back to the first after the last one
                autoScroller = DelayedAction {
                    // With three items (lastIndex 2), position 2 wraps to 0 and position 1 moves
                    // to 2.
                    val lastSelectedPosition = pager.currentItem
                    if (lastSelectedPosition == pagerAdapter?.items?.lastIndex) {
                        pager.setCurrentItem(0, true)
                    } else eventsPager?.setCurrentItem(pager.currentItem + 1, true)
                }
            }
            // Runs on every qualifying refresh, including when the scroller already existed.
            autoScroller?.ensureScheduled()
        } else pageIndicator?.hide()
    }

    override fun onCitySelected(city: JCity) {
        val fragment = parentFragment as? JalvoVoHomeFragment
        fragment?.tickRefresh()
        // Adding a city can take a one-page adapter to two pages; refreshPager then shows the
        // indicator and starts scrolling.
        pagerAdapter?.addItem(city)
        refreshPager()
    }

    /**
     * Opens the detail screen of the tapped featured event or city
     */
    private fun openFeatured(fi: FeaturedItem?) {
        if (fi != null) {
            if (fi is JEvent) {
                startActivity(EventDetailsIntent(requireContext(), fi, EntryPoint.GLOBAL_GUIDE_BANNER))
            } else if (fi is JCity) {
                val currentCity = (parentFragment as? JalvoVoHomeFragment)?.getSelectedCity()
                // Only the city matching the parent's selected city is flagged nearMe before its
                // detail screen opens.
                if (currentCity != null && currentCity.id == fi.id) {
                    fi.nearMe = true
                }
                startActivity(CityDetailIntent(requireContext(), fi))
                // Only city taps are tracked here; event taps pass the banner entry point into the
                // intent instead.
                AnalyticsTracker2.trackCityDetailsViewed(fi.id.toLong())
            }
        }
    }

    companion object Factory {

        fun newInstance(type: JEventType?): EventsCatalogueFragment2 {
            // A null type fails fast with a RuntimeException instead of producing a fragment with
            // no type.
            if (type == null) {
                throw RuntimeException("Event type can't be null! (EventsCatalogueFragment#newInstance())")
            }
            val args = Bundle()
            args.putParcelable("ARG_EVENT_TYPE", Parcels.wrap(type))
            val fragment = EventsCatalogueFragment2()
            fragment.arguments = args
            return fragment
        }

    }
}
