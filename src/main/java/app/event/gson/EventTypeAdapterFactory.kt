/*
 * Lets Gson parse JsonEvent objects and their subclasses normally, then reinterprets their start
 * and end dates in the event's own timezone. The factory claims only JsonEvent types and wraps the
 * delegate adapter that Gson would otherwise use. Writing passes straight to that delegate, and
 * reading post-processes the delegate's result.
 */
package app.event.gson

import android.content.Context
import utils.StringUtil
import app.widgets.DateUtils2
import com.garlator.artbasel.feature.event.model.JsonEvent
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.util.Date

class EventTypeAdapterFactory(private val mContext: Context) : TypeAdapterFactory {

    /**
     * Returning null for other types tells Gson to try its other factories;
     * getDelegateAdapter(this, type) skips this factory, so the wrapper never wraps itself.
     */
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        return if (JsonEvent::class.java.isAssignableFrom(rawType)) {
            EventTypeAdapter(mContext, gson.getDelegateAdapter(this, type) as TypeAdapter<JsonEvent>) as TypeAdapter<T>
        } else {
            null
        }
    }

    private class EventTypeAdapter(private val context: Context,
            private val delegate: TypeAdapter<JsonEvent>) : TypeAdapter<JsonEvent>() {

        override fun write(out: JsonWriter, value: JsonEvent) {
            delegate.write(out, value)
        }

        @Throws(IOException::class)
        override fun read(reader: JsonReader): JsonEvent? {
            // A JSON null yields null with no date handling.
            val event = delegate.read(reader) ?: return null

            // With a blank timezone id both dates stay as parsed.
            if (!StringUtil.isBlank(event.timezoneId)) {
                if (event.startDate != null) {
                    event.startDate = resolveDate(event.startDate!!, event.timezoneId!!)
                }
                if (event.endDate != null) {
                    event.endDate = resolveDate(event.endDate!!, event.timezoneId!!)
                }
            }
            return event
        }


        // Formats the date as Europe/Zurich wall-clock time and parses it again in the given zone
        private fun resolveDate(date: Date, timezone: String): Date {
            // The Zurich wall-clock time is kept and the zone is swapped: 10:00 in Zurich becomes
            // 10:00 in the event's zone, with seconds dropped by the minute-precision pattern. If
            // formatting or parsing returns null, the original date is returned.
            var result = date
            val formatted = DateUtils2.formatInZone(context, date, "Europe/Zurich", "yyyy-MM-dd HH:mm")
            if (formatted != null) {
                val reset = DateUtils2.parseDateWithZone(formatted, timezone)
                if (reset != null) {
                    result = reset
                }
            }
            return result
        }
    }
}
