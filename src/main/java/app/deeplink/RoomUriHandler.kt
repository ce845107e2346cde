/*
 * Resolves /rooms/<x>/<id> links by loading the event with that id and, on success, adding a room
 * detail screen above the home screen. The fetch is a suspend call wrapped in runBlocking, so
 * resolveIntents blocks its calling thread until the repository answers. Missing or non-numeric
 * ids, and errors other than HTTP 403 or 404, leave only the home screen.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.data.result.ApiResult
import app.data2.EventRepository2
import app.log.LogForest
import app.main.DrawerPosition
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.NoPermissionPageIntent
import com.garlator.artbasel.intents.OVRRoomDetailIntent
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.newfeature.ui.noPermissionPage.NoPermissionFragment
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.inject

/**
 * Handles deep-links that refer to online viewing rooms.
 */
class RoomUriHandler(private val context: Context) : DeepLinkResolver {

    private val eventRepository: EventRepository2 by inject(EventRepository2::class.java)

    private suspend fun addRoomIntents(onlineShowId: Long, intents: ArrayList<Intent>) : ArrayList<Intent> {

        // The id is sent as a string rebuilt from the parsed Long, so a path segment "007" is
        // requested as "7".
        val roomWrapper = eventRepository.getEvent(onlineShowId.toString())
        if (roomWrapper is ApiResult.Success) {
            val event = roomWrapper.value as JEvent
            // This shadows the parameter, so from here on the event's own onlineShowId is checked.
            // A null or non-positive value adds no screen.
            val onlineShowId = event.onlineShowId
            if (onlineShowId != null && onlineShowId > 0) {
                val intent = OVRRoomDetailIntent(
                    context, event.id,  event.onlineShowId?.toString())
                intents.add(intent)
            }
        } else if (roomWrapper is ApiResult.Error) {
            // Errors that are not HttpException map to 0 and add nothing. 403 opens the
            // no-permission page, and 404 opens the same page with the extra status argument set
            // to true.
            val code = (roomWrapper.exception as? HttpException)?.code() ?: 0
            when(code) {
                403 -> intents.add(NoPermissionPageIntent.newPageIntent(context, NoPermissionFragment.PageType.ROOM))
                404 -> intents.add(NoPermissionPageIntent.newPageIntentWithStatus(context, NoPermissionFragment.PageType.ROOM, true))
            }
        }
        return intents
    }


    override fun resolveIntents(uri: Uri): List<Intent> {
        val intents = ArrayList<Intent>()
        val path = uri.pathSegments

        intents.add(MainScreenIntent(context, DrawerPosition.POSITION_HOME))

        // For example, /rooms/123 has only two segments, so there is no id slot.
        if (path.size < 3) {
            // No online show id =(
            LogForest.verbose("Invalid catalog URI: %s Needs to contain the element ID.", uri.toString())
            return intents
        }

        // Segment 1 is skipped. The router sends /rooms/specialsector links elsewhere, so here it
        // holds any other value.
        val onlineShowIdStr = path[2]
        try {
            val onlineShowId = onlineShowIdStr.toLong()
            return runBlocking { addRoomIntents(onlineShowId, intents) }
        } catch (nfe: NumberFormatException) {
            LogForest.verbose("Cannot parse ID as long: $onlineShowIdStr")
        }
        return intents
    }
}
