/*
 * Provides single events, event pages, cached and uncached event lists, online shows and
 * mark-as-read calls, all backed by the injected RemoteEventService. The init block injects the
 * service and reads the formatted user key once, and every request passes that key as its last
 * argument. Each list method wraps the service Observable in a Single, maps the raw response
 * through EventsResponseMapper and subscribes on a background thread. getItem instead maps through
 * EventMapper, using the event id and opening time that only the secondary constructor sets.
 */
package app.event

import android.content.Context
import app.di4.EventComponents
import app.di5.EventServiceModule
import app.di5.NetworkBuilder
import app.ext.backgroundToMain
import app.ext.subscribeOnBackground
import app.log.LogForest
import app.repository.ApplicationRepository
import app.widgets.AuthHelper
import com.garlator.artbasel.feature.event.model.MarkAsReadRequest
import com.garlator.artbasel.feature.event.service.RemoteEventService
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.JOnlineShow
import com.garlator.artbasel.model.mapper.EventMapper
import com.garlator.artbasel.model.mapper.EventsResponseMapper
import javax.inject.Inject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Built with only a Context, eventId stays 0 and openingTime stays 0, so getItem logs a warning
 * and still requests event 0.
 */
class EventRepositoryImpl(context: Context) : EventRepository, ApplicationRepository {

    private val responseMapper: EventsResponseMapper = EventsResponseMapper()
    private val eventMapper: EventMapper = EventMapper()
    /**
     * Event id for getItem; only the secondary constructor sets it.
     */
    private var eventId: Long = 0
    /**
     * Opening time for getItem; a value above 0 selects the opening-time request.
     */
    private var openingTime: Long = 0
    /**
     * Formatted user key, computed once in init, so a key change after construction is not picked
     * up here.
     */
    private var userKey: String = ""

    @Inject
    lateinit var remoteEventService: RemoteEventService

    /**
     * The primary constructor, including its init block, runs before these assignments.
     */
    constructor(context: Context, cmsNumber: Long, openingTime: Long) : this(context) {
        this.eventId = cmsNumber
        this.openingTime = openingTime
    }

    init {
        // Injection must finish before any request, since remoteEventService is lateinit and
        // throws if read before it is set.
        EventComponents.builder()
            .setClientDecorator(
                NetworkBuilder(context)
                    .withAuth()
                    .withCache()
                    .build().buildClient()
            )
            .setEventModule(EventServiceModule())
            .build()
            .injectEventRepository(this)


        // we will keep userKey in a  variable
        userKey = responseMapper.userService.getUserKey().let { AuthHelper.formatUserKey(it) }

    }

    /**
     * Example: eventId 42 with openingTime 0 calls getEventById(42, userKey); with openingTime
     * 1000 it calls getEventByIdWithOpeningTime(42, 1000, userKey). Either result is mapped to a
     * JEvent.
     */
    override fun getItem(): Observable<JEvent> {
        if (eventId == 0L) {
            LogForest.warn(EventRepositoryImpl::class.java.simpleName +
                ": No event eventId provided! " + "(EventRepositoryImpl#getItem())")
        }
        return (if (openingTime > 0) {
            remoteEventService
                .getEventByIdWithOpeningTime(eventId, openingTime, userKey)
        } else {
            remoteEventService.getEventById(eventId, userKey)
        }).subscribeOnBackground().map { eventMapper.apply(it) }
    }

    /**
     * rsvpRequired goes in the fifth argument and rsvpInvitationStatus in the tenth, after four
     * nulls. Single.fromObservable fails with NoSuchElementException if the service emits nothing,
     * and with IllegalArgumentException if it emits more than one item.
     */
    override fun getEventsPage(page: Int,rsvpRequired :Boolean?, rsvpInvitationStatus:Int?): Single<EventsResponse> {
        return Single.fromObservable(remoteEventService
            .getEvents(page,
                PAGE_SIZE,
                null,
                null,
                rsvpRequired ,
                null,
                null,
                null,
                null,
                rsvpInvitationStatus,
                userKey,
            )).map { responseMapper.apply(it) }
            .subscribeOnBackground()
    }

    /**
     * Forwards paging, ordering, the show id and the includeFilters flag to the cached endpoint
     * unchanged.
     */
    override fun getArtworkEventsForOvrCached(offset: Int, limit: Int, orderBy: String?, onlineShowId: String?, includeFilters: Boolean): Single<EventsResponse> {
        return Single.fromObservable(remoteEventService.getEventsForLastArtworkInOVRCached(
            offset, limit,
            orderBy, onlineShowId, includeFilters, userKey
        )).map { responseMapper.apply(it) }
            .subscribeOnBackground()
    }

    /**
     * Same arguments as getArtworkEventsForOvrCached, sent to the other artwork endpoint.
     */
    override fun getLastArtworkEventsForOvr(
        offset: Int,
        limit: Int,
        orderBy: String?,
        onlineShowId: String?,
        includeFilters: Boolean
    ): Single<EventsResponse> {
        return Single.fromObservable(remoteEventService.getLastArtworkEventsForOVR(offset, limit, orderBy, onlineShowId, includeFilters, userKey))
            .map { responseMapper.apply(it) }
            .subscribeOnBackground()
    }

    /**
     * A null id is sent as an empty string. No mapper is applied, so the service's JOnlineShow is
     * returned as emitted.
     */
    override fun getOnlineShows(onlineShowId: String?): Single<JOnlineShow> {
        return Single.fromObservable(remoteEventService.getOnlineShowsView(onlineShowId.orEmpty(), userKey).subscribeOnBackground())
    }

    /**
     * date, accessLevel and cityId fill the seventh to ninth arguments; every other filter is
     * null.
     */
    override fun getEventsByDateRange(
        date: String?,
        accessLevel: String?,
        cityId: String?
    ): Single<EventsResponse> {
        // Always the first 25 cached results.
        return Single.fromObservable(remoteEventService
            .getEventsCached(
                0,
                25,
                null,
                null,
                null,
                null,
                date,
                accessLevel,
                cityId,
                null,
                userKey
            )).map { responseMapper.apply(it) }
            .subscribeOnBackground()
    }

    /**
     * Same cached query as above with only rsvpRequired and rsvpInvitationStatus set; offset 0,
     * limit 25.
     */
    override fun getFeaturedEvents(
        rsvpRequired: Boolean?,
        rsvpInvitationStatus: Int?
    ): Single<EventsResponse> {
        return Single.fromObservable(remoteEventService
            .getEventsCached(
                0,
                25,
                null,
                null,
                rsvpRequired,
                null,
                null,
                null,
                null,
                rsvpInvitationStatus,
                userKey
            )).map { responseMapper.apply(it) }
            .subscribeOnBackground()
    }

    /**
     * The ids are copied into a new mutable list for the request. The result is null when the
     * service returns null; otherwise it runs in the background and completes on the main thread.
     */
    override fun markEventsAsRead(eventIds: List<String>): Completable? {
        val req = MarkAsReadRequest(eventIds.toMutableList())
        return remoteEventService.markEventAsRead(req)?.backgroundToMain()
    }

    /**
     * Cached search: at most 4 featured results of the city. searchEvents below makes the same
     * request without the cache.
     */
    override fun searchCachedEvents(cityId: String?): Single<EventsResponse> {
        // The third argument, true, is the only flag set besides cityId; searchEvents passes the
        // same values.
        return Single.fromObservable(remoteEventService
            .getEventsCached(
                0,
                4,
                true,
                null,
                null,
                null,
                null,
                null,
                cityId,
                null,
                userKey
            )).map { responseMapper.apply(it) }
            .subscribeOnBackground()
    }

    override fun searchEvents(cityId: String?): Single<EventsResponse> {
        return Single.fromObservable(remoteEventService
            .getEvents(
                0,
                4,
                true,
                null,
                null,
                null,
                null,
                null,
                cityId,
                null,
                userKey
            )).map { responseMapper.apply(it) }
            .subscribeOnBackground()
    }

    companion object {
        /**
         * Only getEventsPage reads this constant; the other methods pass the literal 25 or 4.
         */
        private val PAGE_SIZE = 25
    }
}
