/*
 * Supplies the base event presenter with one account's events. Both fetches ignore the repository
 * argument and query filterableEventRepository with the account id. Filtered requests ask for
 * owned or related events, and page requests ask for account events.
 */
package app.event.list

import app.event.EventsResponse
import app.event.EventRepository
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.response.FilterableListResponse
import io.reactivex.Single
import showroom.filter.events.FilterActionRelay

class AccountEventsSource(private val accountId: String, relay: FilterActionRelay?)
    : BaseEventPresenter(null, relay) {

    /**
     * Requests go through filterableEventRepository; the repository argument is not used.
     */
    override fun fetchFilteredEvents(repository: EventRepository,
                                     nextPage: Int,
                                     filters: EventFilters?
    ): Single<EventsResponse> =
        filterableEventRepository.getOwnedOrRelatedEvents(accountId, nextPage, filters)

    override fun fetchEventsPage(repository: EventRepository,
                                 nextPage: Int,
                                 filters: EventFilters?
    ): Single<EventsResponse> {
        // A null item list counts as zero, so the flag passed below is true only while pagination
        // holds no items yet.
        val size = pagination.items?.size ?: 0
        return filterableEventRepository.getAccountEvents(
            accountId, nextPage, size == 0, filters)
    }
}
