/*
 * Event presenter like FirstPageEventPresenter without the first-page-only mode. It loads the
 * first list by date range and pages through the filterable source 25 at a time.
 */
package app.event.list

import app.event.EventRepository
import com.garlator.artbasel.feature.event.filters.EventFilters
import io.reactivex.Single
import showroom.filter.events.FilterActionRelay

class SimpleEventPresenter(cityId: String?, hideFavoritesRelay: FilterActionRelay?)
    : BaseEventPresenter(cityId, hideFavoritesRelay) {


    override fun fetchFilteredEvents(
        repository: EventRepository,
        nextPage: Int,
        filters: EventFilters?
    ): Single<*> {
        return repository.getEventsByDateRange(
            filters?.exactDate,
            filters?.access,
            filters?.cityId
        )
    }


    override fun fetchEventsPage(
        repository: EventRepository,
        nextPage: Int,
        filters: EventFilters?
    ): Single<*> {
        val currentItems = pagination.items
        // True when the item list is null or empty, since the elvis is evaluated before the
        // comparison.
        val firstFetch = currentItems?.size ?: 0 == 0

        // Unlike FirstPageEventPresenter, the filters' isFeatured value is sent as the third
        // argument instead of null.
        return filterableEventRepository.getFilteredEvents(
                nextPage,
                firstFetch,
                filters?.isFeatured,
                25,
                filters
        )
    }


}
