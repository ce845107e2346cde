/*
 * A two-pane activity: the first pane is a featured-events fragment configured from the launching
 * intent, and the second is a venue map for the event type's city. It hosts a showroom filter
 * delegate and exposes that delegate's repository as its filter relay. onCreate starts loading
 * labels, and each successful load rebuilds the menu and the fragments. A flag records which pane
 * is showing, so back leaves the map for the list before leaving the activity.
 */
package com.garlator.artbasel.feature.event.page

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.base.DualFragmentActivity
import app.binding.CollapsingToolbarActivityBinding
import app.event.ui.FragmentArguments
import app.ext.fragmentManagerOf
import app.labels.LabelScreen
import app.resource.ResourceStatus
import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersContract
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate
import com.garlator.artbasel.intents.ShowEventsIntent
import com.garlator.artbasel.model.JEventType
import events.FeaturedEventsFragment
import showroom.filter.events.FilterActionRelay
import venuemap.ui.VenueMapFragment

class ShowEventsActivity : DualFragmentActivity(), ShowroomFiltersContract {

    /**
     * Created during construction, before onCreate, from this activity's fragment manager and
     * lifecycle.
     */
    private val filtersDelegate = ShowroomFiltersDelegate(fragmentManagerOf(this), lifecycle)

    /**
     * Assigned in getLayoutView; getSnackbarAnchorView checks isInitialized because it can be
     * called before that.
     */
    lateinit var binding: CollapsingToolbarActivityBinding

    override fun getLayoutView(): View {
        binding = CollapsingToolbarActivityBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun getFragmentContainer(): View {
        return binding.content
    }

    override fun getFiltersView(): FilterActionRelay? {
        return filtersDelegate.filterRepository
    }

    override fun getTitleText(): String {
        // The title comes from the labels repository, whose labels are requested in onCreate.
        return mainViewModel.labelsRepository.getLabel("eventsAndExhibitionsTabsScreenMainTitleLabel")
    }

    override fun getFiltersDelegate(): ShowroomFiltersDelegate {
        return filtersDelegate
    }

    override fun setFilterSelected(filterFor: ShowroomFiltersDelegate.FilterFor, isFiltersShown: Boolean) {
        // no-op
    }

    override fun createFirstFragment(): FeaturedEventsFragment {
        val showEventsIntent = ShowEventsIntent(intent)

        var fragment = FeaturedEventsFragment.create()
        // Each FragmentArguments call returns the fragment it was given, so the result is
        // reassigned at every step.
        fragment = FragmentArguments.withEventFilters(fragment, showEventsIntent.filters)
        fragment = FragmentArguments.withEventSource(fragment, showEventsIntent.source)
        // A missing event type is replaced by a default JEventType.
        fragment = FragmentArguments.withEventType(fragment, showEventsIntent.eventType ?: JEventType())
        fragment = FragmentArguments.withAppEventModule(fragment, showEventsIntent.appEventModule)

        return fragment
    }

    override fun createSecondFragment(): VenueMapFragment {
        val type = ShowEventsIntent(intent).eventType

        // A city is passed only when both the event type and its cityId are present; otherwise the
        // map receives null.
        return VenueMapFragment.newInstance(type?.cityId?.let { JCity(it) })
    }

    override fun shouldUseToolbar(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // The flag is true only while the second pane is showing, as set in showSecondFragment.
        if (isFlagSet()) {
            showFirstFragment()
        } else {
            super.onBackPressed()
        }
    }

    override fun getSnackbarAnchorView(): CoordinatorLayout? {
        return if (this::binding.isInitialized) binding.coordinatorLayout else null
    }

    override fun setMapToggleEnabled(isEnable: Boolean) {
        // no-op
    }

    override fun setHeaderVisible(isVisible: Boolean) = binding.appbar.setExpanded(isVisible, true)

    override fun setLoadingVisible(isVisible: Boolean) = if (isVisible) binding.progress.show() else binding.progress.hide()

    override fun setTabsEnabled(isEnabled: Boolean) {
        // no-op: no tabs of its own
    }

    override fun showFirstFragment() {
        // The flag is updated before the base class switches panes, so it matches the pane being
        // shown.
        setFlag(false)
        super.showFirstFragment()
    }

    override fun showSecondFragment() {
        setFlag(true)
        super.showSecondFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Refresh the menu and fragments once the requested data has loaded
        mainViewModel.liveData.observe(this) { result ->
            if (result.state == ResourceStatus.SUCCESS) {
                invalidateOptionsMenu()
                // This runs on every successful emission, not just the first, so the fragments can
                // be initialised more than once.
                initFragments()
            }
        }
        // The result of this load arrives through the observer registered just above.
        mainViewModel.loadLabels(LabelScreen.EVENTS_AND_EXHIBITIONS,
            LabelScreen.APP_EVENTS_AND_EXHIBITIONS_TABS,
            LabelScreen.APPS_FLOOR_PLAN,
            LabelScreen.APP_MAPS
        )

        filtersDelegate.stateLiveData.observe(this) {
            if (it == ShowroomFiltersDelegate.FilterState.ON_HIDE) {
                // Once the filters are hidden, the binding's toolbar is installed again as the
                // action bar.
                setSupportActionBar(binding.toolbar)
            }
        }
    }
}
