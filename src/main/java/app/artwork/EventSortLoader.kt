/*
 * Loads events for one user as a single list ranked by two per-user scores. Both fetch paths zip
 * two repository requests, one ordered by cscore and one by uscore, with ties broken by ascending
 * id, then merge them so cscore results come first; the cached calls serve filtered fetches and
 * the others serve page fetches.
 */
package app.artwork

import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.model.JEvent
import app.event.EventsResponse
import app.event.EventRepository
import app.event.list.BaseEventPresenter
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class EventSortLoader(userId: Long, private val authToken: String?) : BaseEventPresenter() {

    /**
     * The order expressions embed userId, so each instance ranks for one user only.
     */
    private val cscoreOrder: String = "cscore($userId) desc, id asc"
    private val uscoreOrder: String = "uscore($userId) desc, id asc"

    override fun isReady(): Boolean {
        return true
    }

    /**
     * The repository, page and filters arguments go unused; both requests read page 0 through the
     * inherited eventRepository.
     */
    override fun fetchFilteredEvents(repository: EventRepository, page: Int, filters: EventFilters?): Single<EventsResponse> {
        return Single.zip(
            eventRepository.getArtworkEventsForOvrCached(0, 2, cscoreOrder, authToken, false),
            eventRepository.getArtworkEventsForOvrCached(0, 3, uscoreOrder, authToken, false),
                createZipper()
            )
    }

    override fun fetchEventsPage(repository: EventRepository, page: Int, filters: EventFilters?): Single<EventsResponse> {
        return Single.zip(
                    eventRepository.getLastArtworkEventsForOvr(0, 2, cscoreOrder, authToken, false),
                    eventRepository.getLastArtworkEventsForOvr(0, 3, uscoreOrder, authToken, false),
                    createZipper()
                )
    }

    private fun createZipper(): BiFunction<EventsResponse, EventsResponse, EventsResponse> {
        return BiFunction { t1, t2 ->
            mergeEventLists(t1, t2)
        }
    }

    // Puts the cscore-sorted events in front of the uscore-sorted ones
    private fun mergeEventLists(cscoreSortedEvents: EventsResponse, uscoreSortedEvents: EventsResponse): EventsResponse {
        (uscoreSortedEvents.items as ArrayList<JEvent>).addAll(0, cscoreSortedEvents.items)
        // Returns the changed uscore response: cscore [A, B] and uscore [C, D, E] give A, B, C, D,
        // E, and an event in both appears twice. The cast needs items to be an ArrayList at
        // runtime.
        return uscoreSortedEvents
    }
}
