/*
 * Events for the showroom filter screen: open filters for a target, hide and apply a selection
 * map, clear all, or dismiss.
 */
package showroom.filter.events

import com.garlator.artbasel.feature.ovr.filters.Filters
import com.garlator.artbasel.feature.ovr.filters.ShowroomFiltersDelegate

sealed class FilterAction {

    data class ShowFilters(val filterFor: ShowroomFiltersDelegate.FilterFor, val filters: Filters?) : FilterAction()

    data class HideAndApplyFilters(val filters: HashMap<*, *>) : FilterAction()

    data class ClearAllFilters(val isClearAllTapped: Boolean) : FilterAction()

    object DismissFilters : FilterAction()
}
