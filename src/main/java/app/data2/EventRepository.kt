/*
 * Wraps the event API client in suspend functions that each run one request inside safeApiCall and
 * pass the user key, formatted by AuthHelper, as the last argument. The API client is built once
 * from the injected OkHttpClient when the repository is constructed. The user session is resolved
 * lazily and read again inside every call. Most fetches pass QueryParams.params through unchanged;
 * the map query instead builds its arguments from map bounds and optional filters.
 */
package app.data2

import android.content.Context
import app.data.result.safeApiCall
import app.di2.KoinResolver
import app.ext.getNormalizedWestLongitude
import app.query.QueryParams
import app.widgets.AuthHelper
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.newfeature.network.event.IEventApiClient
import com.google.android.gms.maps.model.LatLngBounds
import network.eventclient.EventApiClientFactory
import okhttp3.OkHttpClient

class EventRepository(
    private val context: Context,
    okHttpClient: OkHttpClient
) {

    /**
     * Built once per repository through the factory, so every request from this instance goes
     * through the same OkHttpClient.
     */
    private val eventApiClient: IEventApiClient = EventApiClientFactory(okHttpClient)
        .createService(context)

    /**
     * Nothing is resolved from KoinResolver here; resolution waits until the first request reads
     * userAccount.
     */
    private val userAccountLazy: Lazy<UserSession> =
        KoinResolver.lazyResolve(UserSession::class.java)

    /**
     * Read inside each call's block, so every request carries the session's locale as it is at
     * call time.
     */
    private val userAccount: UserSession
        get() = userAccountLazy.value

    /**
     * openTime may be null and is passed to the client unchanged.
     */
    suspend fun fetchEventByIdAndOpenTime(
        eventId: String,
        openTime: Long?
    ) = safeApiCall {
        eventApiClient.getEventByIdAndOpenTime(
            eventId,
            openTime,
            AuthHelper.formatUserKey(userAccount.getUserKey())
        )
    }

    suspend fun fetchEventById(
        eventId: String
    ) = safeApiCall {
        eventApiClient.getEventById(
            eventId,
            AuthHelper.formatUserKey(userAccount.getUserKey())
        )
    }

    /**
     * This and the three list and filter fetches below differ only in the client method they call.
     */
    suspend fun fetchArchivedLandeToFilters(
        queryParams: QueryParams
    ) = safeApiCall {
        eventApiClient.getArchivedLandeToFilters(
            queryParams.params,
            AuthHelper.formatUserKey(userAccount.getUserKey())
        )
    }

    suspend fun fetchArchivedLandeToList(
        queryParams: QueryParams
    ) = safeApiCall {
        eventApiClient.getArchivedLandeToList(
            queryParams.params,
            AuthHelper.formatUserKey(userAccount.getUserKey())
        )
    }

    suspend fun fetchEventsFilters(
        queryParams: QueryParams
    ) = safeApiCall {
        eventApiClient.getEventsFilters(
            queryParams.params,
            AuthHelper.formatUserKey(userAccount.getUserKey())
        )
    }

    suspend fun fetchEventsList(
        queryParams: QueryParams
    ) = safeApiCall {
        eventApiClient.getEventsList(
            queryParams.params,
            AuthHelper.formatUserKey(userAccount.getUserKey())
        )
    }

    /**
     * Latitudes come straight from the bounds corners and the east edge is the raw northeast
     * longitude, but the west edge comes from getNormalizedWestLongitude; the request always asks
     * for a limit of 100.
     */
    suspend fun fetchEventsForMap(
        bounds: LatLngBounds,
        filters: EventFilters?
    ) = safeApiCall {
        // With null filters only favorite gets a concrete value (false); every other filter
        // argument stays null.
        eventApiClient.getEventsForMapWithFilters(
            favorite = filters?.isFavorite ?: false,
            exhibition = filters?.isExhibition,
            minLat = bounds.southwest.latitude,
            minLng = bounds.getNormalizedWestLongitude(),
            maxLat = bounds.northeast.latitude,
            maxLng = bounds.northeast.longitude,
            eventType = filters?.eventType,
            limit = 100,
            date = filters?.exactDate,
            startDate = filters?.startDate,
            endDate = filters?.endDate,
            accessLevel = filters?.access,
            isAttending = filters?.isAttending,
            cityId = filters?.cityId,
            isVirtualEvent = filters?.isVirtualEvent,
            locale = AuthHelper.formatUserKey(userAccount.getUserKey())
        )
    }
}
