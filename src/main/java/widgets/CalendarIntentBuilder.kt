package widgets

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import com.garlator.artbasel.model.JEvent

/**
 * Builds the intent that offers an event to the device's calendar apps: title, times, time zone,
 * venue and the given description lines.
 */
class CalendarIntentBuilder(private val context: Context) {

    fun build(event: JEvent, lines: List<String>): Intent {
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, event.title)
            .putExtra(CalendarContract.Events.DESCRIPTION, lines.joinToString("\n"))
        event.venue?.name?.let { intent.putExtra(CalendarContract.Events.EVENT_LOCATION, it) }
        event.startDate?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it.time) }
        event.endDate?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it.time) }
        event.timezoneId?.let { intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE, it) }
        return intent
    }
}
