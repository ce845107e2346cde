/*
 * Gson adapter that converts Date to and from JSON strings. Formatting and parsing are left to
 * DateUtils2.formatDate and DateUtils2.parseDate, so the wire format is whatever those helpers
 * use.
 */
package app.serialization.date

import app.widgets.DateUtils2
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Date

class DateSerializer: JsonSerializer<Date>, JsonDeserializer<Date> {
    override fun serialize(
        src: Date?,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        return JsonPrimitive(DateUtils2.formatDate(src))
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Date? {
        // Reads the element as a string and leaves the parse, and the result for input that does
        // not match, to DateUtils2.parseDate.
        return DateUtils2.parseDate(json.asString)
    }
}
