/*
 * Attaches start arguments to an event detail fragment. It stores either the whole event, wrapped
 * with Parceler, or an event id with an open time. An existing arguments bundle is reused, so
 * other keys are kept. EventDetailBaseFragment reads these keys to choose how its presenter gets
 * the event.
 */
package app.exhibition

import android.os.Bundle
import com.garlator.artbasel.model.JEvent
import org.parceler.Parcels

object EventDetailArguments {

    @JvmStatic
    fun <T : AbstractEventDetailFragment> withEvent(eventDetailFragment: T, event: JEvent): T {
        val args = eventDetailFragment.arguments ?: Bundle()
        args.putParcelable("KEY_EVENT_DETAIL", Parcels.wrap(event))
        eventDetailFragment.arguments = args
        return eventDetailFragment
    }

    @JvmStatic
    fun <T : AbstractEventDetailFragment> withEventId(
        eventDetailFragment: T,
        eventId: Long,
        openTime: Long = 0
    ): T {
        val args = eventDetailFragment.arguments ?: Bundle()
        args.putLong("KEY_EVENT_ID", eventId)
        // The open time defaults to 0 when the caller gives none.
        args.putLong("KEY_OPEN_TIME", openTime)
        eventDetailFragment.arguments = args
        return eventDetailFragment
    }
}
