/*
 * Fixes the filters' ordering before each query. Both fetches go through fetchFilteredEvents,
 * which writes orderBy into the given filters and asks filterableEventRepository for the requested
 * page.
 */
package app.event.list

import app.event.EventsResponse
import app.event.EventRepository
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.response.FilterableListResponse
import io.reactivex.Single

class SortedEventsSource(cityId: String?, category: Int) : BaseEventPresenter(cityId) {
    private var sortMode = 0

    init {
        this.sortMode = category
    }

    override fun fetchFilteredEvents(
        repository: EventRepository,
        nextPage: Int,
        filters: EventFilters?
    ): Single<EventsResponse> {
        // Only category 8 orders by imminence, and every other value orders by creation date. The
        // filters object is changed in place, and null filters get no ordering.
        if (sortMode == 8) {
            filters?.orderBy = "imminence DESC"
        } else {
            filters?.orderBy = "dateCreated DESC"
        }

        return filterableEventRepository.getFilteredEvents(nextPage, false, null, 3, filters)
    }

    override fun fetchEventsPage(repository: EventRepository,
                                 nextPage: Int,
                                 filters: EventFilters?
    ): Single<EventsResponse> = fetchFilteredEvents(
        repository, nextPage, filters)
}
