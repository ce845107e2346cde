package app.event

import com.garlator.artbasel.json.model.JsonFilterGroup
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.response.FilterableListResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/** One page of events together with the filter groups the server offers for them. */
typealias EventsResponse = FilterableListResponse<JEvent, JsonFilterGroup>

/** The events of the fair's event service (EventRepositoryImpl, over RemoteEventService). */
interface EventRepository {
    fun getItem(): Observable<JEvent>
    fun getEventsPage(page: Int, isExhibition: Boolean?, eventType: Int?): Single<EventsResponse>
    fun getArtworkEventsForOvrCached(artistId: Int, type: Int, dateRange: String?, eventId: String?, isMySchedRequested: Boolean): Single<EventsResponse>
    fun getLastArtworkEventsForOvr(artistId: Int, type: Int, dateRange: String?, eventOVRId: String?, isStatusCacheUpdated: Boolean): Single<EventsResponse>
    fun getOnlineShows(dateRange: String?): Single<JOnlineShow>
    fun getEventsByDateRange(dateRange: String?, dataCompletePropertyKey: String?, dataCompletePropertyValue: String?): Single<EventsResponse>
    fun getFeaturedEvents(featured: Boolean?, eventType: Int?): Single<EventsResponse>
    fun markEventsAsRead(eventIds: List<String>): Completable?
    fun searchCachedEvents(query: String?): Single<EventsResponse>
    fun searchEvents(query: String?): Single<EventsResponse>
}
