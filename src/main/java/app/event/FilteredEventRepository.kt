package app.event

import app.ext.subscribeOnBackground
import app.widgets.AuthHelper
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.feature.event.service.RemoteEventService
import com.garlator.artbasel.model.mapper.EventsResponseMapper
import io.reactivex.Single

/**
 * fetch events from provided request data.
 */
class FilteredEventRepository(private val service: RemoteEventService) : EventDataSource {

    /**
     * Unlike EventRepositoryImpl, every method below reads the user key again on each call, so it
     * follows sign-in changes.
     */
    private val responseMapper: EventsResponseMapper = EventsResponseMapper()

    /**
     * Null filters send every filter argument as null and sort by "endDate ASC". Page size is
     * fixed at 25, and the caller's isCached flag is passed through.
     */
    override fun getAccountEvents(ownedOrRelatedToAccount: String, page: Int, isCached: Boolean,eventFilters: EventFilters?): Single<EventsResponse> {
        val response = service.getEventsWithFilters(
            false,
            null,
            ownedOrRelatedToAccount,
            page,
            25,
            null,
            eventFilters?.labels,
            eventFilters?.organisers,
            eventFilters?.dateRange,
            eventFilters?.isFavorite,
            eventFilters?.isExhibition,
            eventFilters?.eventType,
            eventFilters?.exactDate,
            eventFilters?.startDate,
            eventFilters?.endDate,
            eventFilters?.orderBy ?: "endDate ASC",
            eventFilters?.access,
            eventFilters?.hostType,
            eventFilters?.physicalEvent,
            eventFilters?.cityId,
            eventFilters?.isVirtualEvent,
            isCached,
            locale = responseMapper.userService.getUserKey().let { AuthHelper.formatUserKey(it) }
        )
        return response.map { responseMapper.apply(it) }
            .subscribeOnBackground()
    }



    /**
     * Uses the cached service variant. The flag in the position where getAccountEvents passes
     * isCached is always false here.
     */
    override fun getOwnedOrRelatedEvents(ownedOrRelatedToAccount: String, page: Int, filters: EventFilters?): Single<EventsResponse> {
        val response = service.getEventsWithFiltersCached(
            false,
            null,
            ownedOrRelatedToAccount,
            page,
            25,
            null,
            filters?.labels,
            filters?.organisers,
            filters?.dateRange,
            filters?.isFavorite,
            filters?.isExhibition,
            filters?.eventType,
            filters?.exactDate,
            filters?.startDate,
            filters?.endDate,
            filters?.orderBy ?: "endDate ASC",
            filters?.access,
            filters?.hostType,
            filters?.physicalEvent,
            filters?.cityId,
            filters?.isVirtualEvent,
            false,
            locale = responseMapper.userService.getUserKey().let { AuthHelper.formatUserKey(it) }
        )
        return response.map { responseMapper.apply(it) }
            .subscribeOnBackground()
    }

    override fun getRoomPreviewEvents(
        galleryId: String,
        page: Int,
        fetchCachedEvents: Boolean,
        filters: EventFilters?
    ): Single<EventsResponse> {
        // The leading true and galleryId pick the gallery, and no account is sent. isFavorite is
        // never sent. isExhibition defaults to true and the order to "rpriority" when no filter
        // gives them.
        val response = service.getEventsForRoomPreviewWithFilters(
            true,
            galleryId,
            null,
            page,
            25,
            null,
            filters?.labels,
            filters?.organisers,
            filters?.dateRange,
            null,
            filters?.isExhibition ?: true,
            filters?.eventType,
            filters?.exactDate,
            filters?.startDate,
            filters?.endDate,
            filters?.orderBy ?: "rpriority",
            filters?.access,
            filters?.hostType,
            filters?.physicalEvent,
            filters?.cityId,
            filters?.isVirtualEvent,
            fetchCachedEvents,
            false,
            locale = responseMapper.userService.getUserKey().let { AuthHelper.formatUserKey(it) }
        )
        return response.map { responseMapper.apply(it) }
            .subscribeOnBackground()
    }

    override fun getFilteredEvents(
        page: Int,
        pagination: Boolean,
        isCurrent: Boolean?,
        pageSize: Int,
        filters: EventFilters?
    ): Single<EventsResponse> {
        // The page size and isCurrent come from the caller, and pagination fills the flag slot
        // that the account queries use for isCached.
        val response = service.getEventsWithFilters(
            false,
            null,
            null, // FOR ALL EVENTS WE SHOULD NOT SEND ACCOUNT
            page,
            pageSize,
            isCurrent,
            filters?.labels,
            filters?.organisers,
            filters?.dateRange,
            filters?.isFavorite,
            filters?.isExhibition,
            filters?.eventType,
            filters?.exactDate,
            filters?.startDate,
            filters?.endDate,
            filters?.orderBy ?: "endDate ASC",
            filters?.access,
            filters?.hostType,
            filters?.physicalEvent,
            filters?.cityId,
            filters?.isVirtualEvent,
            pagination,
            locale = responseMapper.userService.getUserKey().let { AuthHelper.formatUserKey(it) }
        )
        return response.map { responseMapper.apply(it) }
            .subscribeOnBackground()
    }




}
