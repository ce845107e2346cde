/*
 * Turns data store results into app models. Each fetch picks a data store call from its arguments,
 * then maps a Success value, rebuilds an Error with the same exception, and turns any other result
 * into a Failure with a new exception. Event lists and curator options switch to the archived
 * calls only when the "archivedLandeTo" parameter equals "true". The seed comes from the stored
 * token through dailySeed.
 */
package app.data2

import app.data.result.ApiResult
import app.ext.dailySeed
import app.query.QueryParams
import app.tokenstore.TokenRepository
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.feature.event.model.JsonEvent
import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.model.mapper.EventMapper
import com.garlator.artbasel.model.mapper.EventsResponseMapper
import com.garlator.artbasel.model.mapper.MapEventsMapper
import com.garlator.artbasel.newfeature.models.JSONEventResponse
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.google.android.gms.maps.model.LatLngBounds

class EventRepositoryImpl(
    private val eventDataStore: EventRepository,
    private val accessTokenDataHandler: TokenRepository,
) : EventRepository2 {
    /**
     * Both mappers are built once per repository and shared by every call.
     */
    private val eventMapper = EventMapper()
    private val eventsResponseMapper = EventsResponseMapper()

    /**
     * Expects the success value to be a JSONEventResponse. Its event items are mapped, and its
     * paging fields hasMore, offset, limit and total are copied unchanged, with null for the last
     * field.
     */
    private fun mapEventsResult(apiResult: ApiResult<Any>): ApiResult<Any> {
        return when (apiResult) {
            is ApiResult.Error -> ApiResult.Error(apiResult.exception)
            is ApiResult.Success -> {
                val response = apiResult.value as JSONEventResponse
                ApiResult.Success(
                    JSONResponseList(
                        eventsResponseMapper.applyNew(response.events.items),
                        response.events.hasMore,
                        response.events.offset,
                        response.events.limit,
                        response.events.total,
                        null,
                    )
                )
            }
            else -> ApiResult.Failure(Exception())
        }
    }

    /**
     * Expects the success value to be a JsonEvent and wraps the mapped event.
     */
    private fun mapEventResult(apiResult: ApiResult<Any>): ApiResult<Any> {
        return when (apiResult) {
            is ApiResult.Error -> ApiResult.Error(apiResult.exception)
            is ApiResult.Success -> {
                val response = apiResult.value as JsonEvent
                ApiResult.Success(
                    eventMapper.apply(
                        response,
                    )
                )
            }
            else -> ApiResult.Failure(Exception())
        }
    }

    override suspend fun fetchMapEvents(
        bounds: LatLngBounds,
        filters: EventFilters
    ): ApiResult<Any> {
        // Bounds and filters go straight to the data store, and a new MapEventsMapper is made for
        // each call.
        val radiusResult = eventDataStore.fetchEventsForMap(bounds, filters)
        return when (radiusResult) {
            is ApiResult.Error -> ApiResult.Error(radiusResult.exception)
            is ApiResult.Success -> ApiResult.Success(
                MapEventsMapper().apply(
                    radiusResult.value,
                )
            )
            else -> ApiResult.Failure(Exception())
        }
    }

    override fun randomSeed(): Int {
        return dailySeed(accessTokenDataHandler.getToken())
    }

    override suspend fun fetchEvents(params: QueryParams): ApiResult<Any> {
        val result =
            if (params.params.containsKey("archivedLandeTo") && params.params["archivedLandeTo"] == "true") {
                eventDataStore.fetchArchivedLandeToList(params)
            } else {
                eventDataStore.fetchEventsList(params)
            }
        return mapEventsResult(result)
    }

    override suspend fun fetchCuratorOptions(params: QueryParams): ApiResult<Any> {
        val result =
            if (params.params.containsKey("archivedLandeTo") && params.params["archivedLandeTo"] == "true") {
                eventDataStore.fetchArchivedLandeToFilters(params)
            } else {
                eventDataStore.fetchEventsFilters(params)
            }
        return when (result) {
            is ApiResult.Error -> ApiResult.Error(result.exception)
            is ApiResult.Success -> {
                // Stays null until a CURATOR entry is found. If several entries match, the last
                // one's options win.
                var countries: JSONResponseList<JSearch>? = null
                val arrayList = result.value
                arrayList.forEach {
                    if (it.entityType == "CURATOR") {
                        val options = it.options
                        countries =
                            JSONResponseList.withList(SearchOptionsMapper().toSearches(options))
                    }
                }
                // With no CURATOR entry, the result is an empty list rather than an error.
                if (countries == null) {
                    countries = JSONResponseList.withList(ArrayList())
                }
                ApiResult.Success(countries as JSONResponseList<JSearch>)
            }
            else -> ApiResult.Failure(Exception())
        }
    }

    override suspend fun getEvent(id: String, openTime: Long?): ApiResult<Any> {
        // A null, zero or negative openTime fetches by id alone. For example, openTime 0 calls
        // fetchEventById, while 1500 calls fetchEventByIdAndOpenTime.
        val result =
            if (openTime == null || openTime <= 0) eventDataStore.fetchEventById(id)
            else eventDataStore.fetchEventByIdAndOpenTime(id, openTime)
        return mapEventResult(result)
    }

}
