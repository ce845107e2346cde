/*
 * Backs the base presenter with city searches: filtered requests read cached events and page
 * requests run a fresh search. Both are keyed by the city id taken from the filters.
 */
package app.event.list

import app.event.EventsResponse
import app.event.EventRepository
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.model.response.FilterableListResponse
import com.garlator.artbasel.model.JEvent
import io.reactivex.Single

class FilterEventsSource(cityId: String?) : BaseEventPresenter(cityId) {
    override fun fetchFilteredEvents(repository: EventRepository,
                                     nextPage: Int,
                                     filters: EventFilters?
    ): Single<EventsResponse> = repository.searchCachedEvents(filters?.cityId)

    /**
     * The page number is not used here. Null filters pass a null city id to the repository.
     */
    override fun fetchEventsPage(repository: EventRepository,
                                 nextPage: Int,
                                 filters: EventFilters?
    ): Single<EventsResponse> = repository.searchEvents(filters?.cityId)
}
