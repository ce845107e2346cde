package app.artwork

import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.response.FilterableListResponse
import app.event.EventRepository
import app.event.list.BaseEventPresenter
import jg.w_2
import pg.c_2

class EventSortLoader(userId: Long, private val authToken: String?) : BaseEventPresenter() {

    /**
     * Highest score first, with ties broken by ascending id; userId 42 gives "cscore(42) desc, id
     * asc".
     */
    private val cscoreOrder: String = "cscore($userId) desc, id asc"
    private val uscoreOrder: String = "uscore($userId) desc, id asc"

    override fun isReady(): Boolean {
        return true
    }

    /**
     * page and filters are not used, so every call passes the same fixed arguments.
     */
    override fun fetchFilteredEvents(repository: EventRepository, page: Int, filters: EventFilters?): w_2<FilterableListResponse> {
        return w_2.B(
            eventRepository.c(0, 2, cscoreOrder, authToken, false),
            eventRepository.c(0, 3, uscoreOrder, authToken, false),
                createZipper()
            )
    }

    override fun fetchEventsPage(repository: EventRepository, page: Int, filters: EventFilters?): w_2<FilterableListResponse> {
        return w_2.B(
                    eventRepository.g(0, 2, cscoreOrder, authToken, false),
                    eventRepository.g(0, 3, uscoreOrder, authToken, false),
                    createZipper()
                )
    }

    private fun createZipper(): c_2<FilterableListResponse, FilterableListResponse, FilterableListResponse> {
        return c_2 { t1, t2 ->
            mergeEventLists(t1, t2)
        }
    }

    // Puts the cscore-sorted events in front of the uscore-sorted ones
    private fun mergeEventLists(cscarSortedEvents: FilterableListResponse, uscarSortedEvents: FilterableListResponse): FilterableListResponse {
        (uscarSortedEvents.items as ArrayList<JEvent>).addAll(0, cscarSortedEvents.items)
        // The cast throws ClassCastException unless items is an ArrayList at runtime; the uscore
        // response is changed in place and returned.
        return uscarSortedEvents
    }
}
