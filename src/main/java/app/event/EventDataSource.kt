/*
 * Declares four paged event queries; each returns a Single, which delivers one EventsResponse page
 * or one error.
 */
package app.event

import com.garlator.artbasel.feature.event.filters.EventFilters
import io.reactivex.Single

/** Filtered event lists (FilteredEventRepository): by account, by room, and by the filters. */
interface EventDataSource {
    /**
     * Unlike getOwnedOrRelatedEvents, this query takes an includeFilters flag beside the nullable
     * filters.
     */
    fun getAccountEvents(ownedOrRelatedToAccount: String, page: Int, includeFilters: Boolean, eventFilters: EventFilters?): Single<EventsResponse>
    fun getOwnedOrRelatedEvents(ownedOrRelatedToAccount: String, page: Int, filters: EventFilters?): Single<EventsResponse>
    fun getRoomPreviewEvents(galleryId: String, page: Int, includeFilters: Boolean, filters: EventFilters?): Single<EventsResponse>
    fun getFilteredEvents(page: Int, includeFilters: Boolean, featured: Boolean?, pageSize: Int, filters: EventFilters?): Single<EventsResponse>
}
