/*
 * Declares the event reads and writes behind the repository interface. Most queries return a
 * Single holding one EventsResponse page. The others return an Observable, a Single of
 * JOnlineShow, or a Completable.
 */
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
    // This is the only Observable here, so it may emit more than one event, unlike the Single
    // queries.
    fun getItem(): Observable<JEvent>
    fun getEventsPage(page: Int, rsvpRequired: Boolean?, rsvpInvitationStatus: Int?): Single<EventsResponse>
    // The cached and last variants share one parameter list. They page by offset and limit rather
    // than by page number.
    fun getArtworkEventsForOvrCached(offset: Int, limit: Int, orderBy: String?, onlineShowId: String?, includeFilters: Boolean): Single<EventsResponse>
    fun getLastArtworkEventsForOvr(offset: Int, limit: Int, orderBy: String?, onlineShowId: String?, includeFilters: Boolean): Single<EventsResponse>
    fun getOnlineShows(onlineShowId: String?): Single<JOnlineShow>
    fun getEventsByDateRange(date: String?, accessLevel: String?, cityId: String?): Single<EventsResponse>
    fun getFeaturedEvents(rsvpRequired: Boolean?, rsvpInvitationStatus: Int?): Single<EventsResponse>
    // This is the only call with a nullable return type, so callers must handle null before
    // subscribing.
    fun markEventsAsRead(eventIds: List<String>): Completable?
    fun searchCachedEvents(cityId: String?): Single<EventsResponse>
    fun searchEvents(cityId: String?): Single<EventsResponse>
}
