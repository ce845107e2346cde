/*
 * Declares the calls a presenter makes on an event list screen. Members with bodies are optional
 * no-ops that implementers may override.
 */
package app.event.view

import com.garlator.artbasel.feature.jalvovo.data.model.JCity
import viewmodel3.LocationDetailContract

/** The view that BaseEventPresenter drives: a page listing events, with filters and paging. */
interface EventsView : LocationDetailContract {
    fun onCitySelected(jCity: JCity) {}
    fun onEventsLoaded(items: List<*>, isCachedData: Boolean)
    fun showEmptyState(empty: Boolean)
    fun showError(error: Throwable?)
    fun showConnectionError(error: Throwable)
    fun setLoading(isLoading: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun scrollToTop()
    fun hideRecycler()
    fun hideEvents() {}
    fun onFiltersLoaded(filters: List<*>)
    fun onFiltersApplied(isApplied: Boolean) {}
    /**
     * This returns null unless an implementer overrides it.
     */
    fun getPageTitle(): String? = null
}
