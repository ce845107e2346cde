/*
 * Builds filtered event queries for account events, room previews and general listings from an
 * optional EventFilters. Each method passes every filter field to the RemoteEventService, using
 * null when no filters are given, and applies a default sort order when the filters have none. The
 * user key is read and formatted again on every call and sent as the locale argument. Each
 * response is mapped through EventsResponseMapper and subscribed on a background thread.
 */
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
     * Supplies both the response mapping and the userService used for the per-call user key.
     */
    private val responseMapper: EventsResponseMapper = EventsResponseMapper()

    /**
     * Null filters send every filter argument as null and sort by "endDate ASC". Page size is
     * fixed at 25, and the caller's includeFilters flag is passed through.
     */
    override fun getAccountEvents(ownedOrRelatedToAccount: String, page: Int, includeFilters: Boolean,eventFilters: EventFilters?): Single<EventsResponse> {
        // The first two arguments are false and null, the account id is third and the featured
        // flag is null, so only account-scoped events are requested.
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
            includeFilters,
            locale = responseMapper.userService.getUserKey().let { AuthHelper.formatUserKey(it) }
        )
        // The service call already returns a Single, so no Observable conversion is needed.
        return response.map { responseMapper.apply(it) }
            .subscribeOnBackground()
    }



    /**
     * Uses the cached service variant, with includeFilters always false.
     */
    override fun getOwnedOrRelatedEvents(ownedOrRelatedToAccount: String, page: Int, filters: EventFilters?): Single<EventsResponse> {
        // Apart from the cached service and the fixed false includeFilters, the arguments match
        // getAccountEvents.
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

    /**
     * This is the only method that passes true first and the gallery id second. The favourite
     * filter is always null. isExhibition defaults to true and the sort order to "rpriority" when
     * filters are absent or leave them null. After includeFilters it sends one more argument,
     * false, which the other methods do not have.
     */
    override fun getRoomPreviewEvents(
        galleryId: String,
        page: Int,
        includeFilters: Boolean,
        filters: EventFilters?
    ): Single<EventsResponse> {
        // Example: with null filters the request is galleryId, page, size 25, isExhibition true,
        // order "rpriority", and every other filter null.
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
            includeFilters,
            false,
            locale = responseMapper.userService.getUserKey().let { AuthHelper.formatUserKey(it) }
        )
        return response.map { responseMapper.apply(it) }
            .subscribeOnBackground()
    }

    /**
     * The account argument is null so results are not limited to one account. pageSize and
     * featured are the only paging or selection values the caller controls here.
     */
    override fun getFilteredEvents(
        page: Int,
        includeFilters: Boolean,
        featured: Boolean?,
        pageSize: Int,
        filters: EventFilters?
    ): Single<EventsResponse> {
        // The page size, featured and includeFilters come from the caller.
        val response = service.getEventsWithFilters(
            false,
            null,
            null, // FOR ALL EVENTS WE SHOULD NOT SEND ACCOUNT
            page,
            pageSize,
            featured,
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
            includeFilters,
            locale = responseMapper.userService.getUserKey().let { AuthHelper.formatUserKey(it) }
        )
        return response.map { responseMapper.apply(it) }
            .subscribeOnBackground()
    }




}
