package app.data2

import app.data.result.ApiResult
import app.query.QueryParams
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Events of the newer (Koin) stack, mapped to the app's models (EventRepositoryImpl): pages of
 * events for a query, one event, the curator filter options and the events on a map.
 */
interface EventRepository2 {
    /** A page of events (JSONResponseList of JEvent) for the query. */
    suspend fun fetchEvents(params: QueryParams): ApiResult<Any>

    /** One event (JEvent), at an opening time when one is given. */
    suspend fun getEvent(id: String, openTime: Long? = null): ApiResult<Any>

    /** The curators to filter by (JSONResponseList of JSearch). */
    suspend fun fetchCuratorOptions(params: QueryParams): ApiResult<Any>

    suspend fun fetchMapEvents(bounds: LatLngBounds, filters: EventFilters): ApiResult<Any>

    /** The seed of the day-stable random order of lists. */
    fun randomSeed(): Int
}
