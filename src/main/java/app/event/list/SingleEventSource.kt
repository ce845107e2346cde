/*
 * Event source tied to one show id. Filtered requests load featured events for the initial show.
 * Page requests load that show's pages only for a logged-in user and otherwise return an empty
 * response.
 */
package app.event.list

import app.event.EventsResponse
import app.event.EventRepository
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.response.FilterableListResponse
import io.reactivex.Single

class SingleEventSource(initialShowId: Int?) : BaseEventPresenter() {

    private val initialShowId = initialShowId
    /**
     * showId starts as the initial id and is only read through getShowId, while both fetches use
     * initialShowId.
     */
    private var showId = initialShowId

    fun getShowId(): Int? = showId

    override fun fetchFilteredEvents(repository: EventRepository,
                                     nextPage: Int,
                                     filters: EventFilters?
    ): Single<EventsResponse> =
        repository.getFeaturedEvents(true, this.initialShowId)

    override fun fetchEventsPage(repository: EventRepository,
                                 nextPage: Int,
                                 filters: EventFilters?
    ): Single<EventsResponse> =
        if (localUserService.isLoggedIn()) {
            // The page number matters only here; the featured request ignores it.
            repository.getEventsPage(nextPage, true, initialShowId)
        } else Single.just(EventsResponse())
}
