/*
 * Handles /rooms/specialsector/<id> links with the same flow as RoomUriHandler. It checks that the
 * third segment is a number, fetches the event through runBlocking, and adds a special-sector
 * rooms screen above the home screen. An analytics enter-room event is sent just before that
 * screen is added. Only HTTP 403 gets a no-permission page, and every other failure leaves just
 * the home screen.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import analytics.AnalyticsTracker2
import app.data.result.ApiResult
import app.data2.EventRepository2
import app.log.LogForest
import app.main.DrawerPosition
import com.garlator.artbasel.intents.MainScreenIntent
import com.garlator.artbasel.intents.NoPermissionPageIntent
import com.garlator.artbasel.intents.SpecialSectorsRoomsIntent
import com.garlator.artbasel.newfeature.ui.noPermissionPage.NoPermissionFragment
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.garlator.artbasel.model.JEvent
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent.inject

class SpecialSectorUriHandler(private val context: Context) : DeepLinkResolver {

    private val eventRepository: EventRepository2 by inject(EventRepository2::class.java)

    private suspend fun addSpecialSectorIntents(onlineShowId: Long, intents: ArrayList<Intent>): ArrayList<Intent> {

        val wrappedEvent = eventRepository.getEvent(onlineShowId.toString())
        if (wrappedEvent is ApiResult.Success) {
            val event = wrappedEvent.value as JEvent
            // Holds event.onlineShowId. A null or non-positive value adds no screen and sends no
            // analytics event.
            val backVideo = event.onlineShowId
            if (backVideo != null && backVideo > 0) {
                AnalyticsTracker2.trackEvraTiaEnterRoom(event.id, "Collections")
                // The path id is passed as a Long and the event's onlineShowId as a string, and
                // the two values need not be equal.
                val intent = SpecialSectorsRoomsIntent(context, onlineShowId, event.onlineShowId?.toString())
                intents.add(intent)
            }
        } else if (wrappedEvent is ApiResult.Error) {
            // Non-HTTP errors map to 0. Only 403 adds a page, so a 404 here returns the home
            // screen alone.
            val code = (wrappedEvent.exception as? HttpException)?.code() ?: 0
            when(code) {
                403 -> {
                    intents.add(NoPermissionPageIntent.newPageIntent(context, NoPermissionFragment.PageType.SPECIAL_ROOM))
                }
            }
        }
        return intents
    }


    override fun resolveIntents(uri: Uri): List<Intent> {
        val intents = ArrayList<Intent>()
        val path = uri.pathSegments

        intents.add(MainScreenIntent(context, DrawerPosition.POSITION_HOME))

        if (path.size < 3) {
            // No online show id =(
            LogForest.verbose("Invalid catalog URI: %s Needs to contain the element ID.", uri.toString())
            return intents
        }

        // For /rooms/specialsector/42 this is "42". A value such as "abc" is logged, and only the
        // home intent is returned.
        val onlineShowIdStr = path[2]
        try {
            val onlineShowId = onlineShowIdStr.toLong()
            return runBlocking { addSpecialSectorIntents(onlineShowId, intents) }
        } catch (nfe: NumberFormatException) {
            LogForest.verbose("Cannot parse ID as long: $onlineShowIdStr")
        }
        return intents
    }

}
