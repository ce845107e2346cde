/*
 * Turns event deep links into an ordered list of intents, with the home main screen intent always
 * first. Paths whose second segment is detail load the event through the injected repository,
 * blocking until the fetch returns, and then append an artwork, event detail, web view or
 * no-permission intent depending on the result. Paths whose second segment is browse build event
 * filters from the query parameters and append an events list intent. Any other path yields an
 * empty list.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.data.result.ApiResult
import app.data2.EventRepository2 as EventRepository
import app.log.LogForest
import app.main.DrawerPosition
import com.garlator.artbasel.feature.event.filters.EventFilters
import com.garlator.artbasel.intents.EventDetailsIntent
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.NoPermissionPageIntent
import com.garlator.artbasel.intents.OVRArtworkDetailIntent
import com.garlator.artbasel.intents.ShowEventsIntent
import com.garlator.artbasel.intents.WebViewIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.createEventShareURL
import com.garlator.artbasel.model.java.ArtworkOffsetCalculator
import com.garlator.artbasel.newfeature.ui.noPermissionPage.NoPermissionFragment
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.inject

/**
 * DeepLinkResolver to handle specific event points
 */
class EventUriResolver(private val context: Context) : DeepLinkResolver
{
    override fun resolveIntents(uri: Uri): List<Intent>
    {
        val resolvedIntents = ArrayList<Intent>()

        val pathSegments = uri.pathSegments
        if (isDetailPath(pathSegments))
        {
            resolvedIntents.add(MainScreenIntent(context, DrawerPosition.POSITION_HOME))
            try
            {
                // The event id is the third segment: /events/detail/42/7 splits into events,
                // detail, 42 and 7, so eventId is 42 and, since there are more than three
                // segments, openTimeId is 7.
                val eventId = pathSegments[2].toLong()
                // The open time id is either the last path segment or the "openTime" query parameter.
                var openTimeId = if (pathSegments.size > 3) uri.lastPathSegment?.toLongOrNull() else null
                // This is also reached when the last segment is not a number;
                // /events/detail/42?openTime=7 has only three segments and takes 7 from the query.
                if (openTimeId == null)
                {
                    openTimeId = uri.getQueryParameter("openTime")?.toLongOrNull()
                }

                // runBlocking waits for the suspend load, so any intent it appends is already in
                // the list when the list is returned.
                runBlocking {
                    loadEvents(eventId, openTimeId, resolvedIntents)
                }
            }
            catch (nfe: NumberFormatException)
            {
                // A non-numeric event id is logged here and leaves only the main screen intent in
                // the result.
                LogForest.error(nfe)
            }
        }
        else if (isBrowsePath(pathSegments))
        {
            val filters = parseEventFilters(uri)
            resolvedIntents.add(MainScreenIntent(context, DrawerPosition.POSITION_HOME))
            // The city id is passed on its own and also inside the filters.
            resolvedIntents.add(ShowEventsIntent(context, filters.cityId, filters))
        }

        return resolvedIntents
    }

    // Koin resolves this lazily on first access, so only detail links reach the repository.
    private val eventRepository : EventRepository by inject<EventRepository>(EventRepository::class.java)

    // Loads the event and adds the intent that shows it, or a no-permission page on 403/404
    private suspend fun loadEvents(eventId: Long, eventOpenTimeId: Long?, results: ArrayList<Intent>) {
        // The open time id goes through as given and is null when neither the path nor the query
        // supplied a number.
        when (val res = eventRepository.getEvent(eventId.toString(), eventOpenTimeId)) {
            is ApiResult.Success -> {
                val event = res.value as JEvent

                // A positive online show id leads to the artwork detail; a null, zero or negative
                // id goes to addEventIntent.
                if (event.onlineShowId != null && event.onlineShowId!! > 0)
                {
                    results.add(createArtworkIntent(event))
                }
                else
                {
                    addEventIntent(event, results)
                }
            }
            is ApiResult.Error -> {
                // Only HTTP failures carry a status, and any other exception maps to 0. Codes
                // other than 403 or 404 append nothing, which leaves just the main screen.
                when ((res.exception as? HttpException)?.code() ?: 0) {
                    403 ->
                        results.add(NoPermissionPageIntent.newPageIntentWithStatus(context, NoPermissionFragment.PageType.ROOM, true))
                    404 ->
                        results.add(NoPermissionPageIntent.newPageIntentWithStatus(context, NoPermissionFragment.PageType.ROOM, true))
                }
            }
            else -> {}
        }
    }

    private fun addEventIntent(event: JEvent, results: ArrayList<Intent>)
    {
        val url = event.createEventShareURL()

        // This runs only for a null or non-positive online show id: zero opens the native detail
        // screen, while null or a negative id opens the share URL in a web view.
        if (event.onlineShowId == 0)
        {
            // Event detail
            results.add(EventDetailsIntent(context, event))
        }
        else
        {
            // WebView event detail
            results.add(WebViewIntent(context, url))
        }
    }

    private fun createArtworkIntent(event: JEvent): OVRArtworkDetailIntent
    {
        // The online show id is passed in its string form, along with the event id, the share URL
        // and the owner account's gallery id, which is null when there is no owner account.
        return OVRArtworkDetailIntent(
            context,
            event.onlineShowId.toString(),
            event.id,
            event.shareUrl,
            event.ownerAccount?.galleryId,
            ArtworkOffsetCalculator(0, 100))
    }

    private fun isDetailPath(pathSegments: List<String>): Boolean
    {
        // Index 1 is the second segment, so /events/detail/... matches; the size check keeps a
        // one-segment path from throwing.
        return pathSegments.size > 1 && TextUtils.equals(pathSegments[1], "detail")
    }

    private fun isBrowsePath(pathSegments: List<String>): Boolean
    {
        return pathSegments.size > 1 && TextUtils.equals(pathSegments[1], "browse")
    }

    private fun parseEventFilters(uri: Uri): EventFilters
    {
        // A parameter that is absent stays null and reaches the filters as null.
        val eventTypes = uri.getQueryParameter("eventTypes");
        val access = uri.getQueryParameter("access");
        val exactDate = uri.getQueryParameter("date");
        val startDate = uri.getQueryParameter("startDate");
        val endDate = uri.getQueryParameter("endDate");
        val orderBy = uri.getQueryParameter("orderBy");
        val cityId = uri.getQueryParameter("cityId");
        // toBoolean gives true only for true in any letter case. An absent or other value gives
        // false for favorite and virtual, while exhibition stays null when it is absent.
        val isFeatured = uri.getQueryParameter("favorite")?.toBoolean() ?: false;
        val physicalEvent = uri.getQueryParameter("exhibition")?.toBoolean();
        val isVirtualEvent = uri.getQueryParameter("virtual")?.toBoolean() ?: false;

        return EventFilters(
            eventType = eventTypes,
            access = access,
            exactDate = exactDate,
            startDate = startDate,
            endDate = endDate,
            orderBy = orderBy,
            isFeatured = isFeatured,
            physicalEvent = physicalEvent,
            isVirtualEvent = isVirtualEvent,
            cityId = cityId,
        )
    }
}
