package eventfilter

import com.garlator.artbasel.feature.ovr.filters.Filters
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate.FilterFor
import filter.viewmodel.FilterFragment

/**
 * The filter panel of the browse-events tab: the filter screen for the events' filters, restored
 * to the selection last applied on that tab.
 */
class EventFiltersFragment : FilterFragment() {

    companion object {
        fun create(filters: Filters?, instance: () -> EventFiltersFragment): EventFiltersFragment =
            FilterFragment.newInstance(FilterFor.BROWSE_EVENTS_TAB, filters, instance) as EventFiltersFragment

        fun createFromState(selected: HashMap<*, *>?, instance: () -> EventFiltersFragment): EventFiltersFragment =
            FilterFragment.newInstanceWithSelected(selected, instance) as EventFiltersFragment
    }
}
