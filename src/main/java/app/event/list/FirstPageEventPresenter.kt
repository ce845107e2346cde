/*
 * Event presenter that loads its first list by date range and later pages through the filterable
 * data source in pages of 25. With sendFirstPageOnly set, only its first page request ever passes
 * true as the first-page flag.
 */
package app.event.list

import app.event.EventRepository
import com.garlator.artbasel.feature.event.filters.EventFilters
import io.reactivex.Single
import showroom.filter.events.FilterActionRelay

class FirstPageEventPresenter(cityId: String? = null, hideFavoritesRelay: FilterActionRelay?, private var sendFirstPageOnly: Boolean = false)
    : BaseEventPresenter(cityId, hideFavoritesRelay) {

    override fun fetchFilteredEvents(
        repository: EventRepository,
        nextPage: Int,
        filters: EventFilters?
    ): Single<*> {
        // The page argument is ignored; only the exact date, access and city id are sent.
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
        // Elvis binds tighter than ==, so this is true when the item list is null or empty, for
        // example a fresh or cleared list.
        val firstFetch = currentItems?.size ?: 0 == 0
        return if (sendFirstPageOnly) {
            // The flag is true only on the first call for this presenter. Every later call,
            // including one after a filter refresh, sends false.
            val shouldSendOnlyFirstPage = !firstLoadDone
            firstLoadDone = true
            filterableEventRepository.getFilteredEvents(
                nextPage,
                shouldSendOnlyFirstPage,
                null,
                25,
                filters
            )
        } else {
            filterableEventRepository.getFilteredEvents(
                nextPage,
                firstFetch,
                null,
                25,
                filters
            )
        }
    }

    private var firstLoadDone = false

}
