/*
 * Turns a JEvent into a FormattedEventDetails of display strings. format takes the date and hour
 * from the subclass's formatDate and formatHours, the venue title from the overridable
 * getVenueTitle, and address lines from the venue's non-blank fields. ContextEventFormatter uses a
 * long date pattern and a date range built with a Koin-resolved label. FallbackDateFormatter
 * substitutes a default string, and ExhibitionFormatter gives a start–end range plus stored
 * opening hours. Builder picks a formatter per event and flattens the result into lines.
 */
package event.details

import android.content.Context
import app.labels2.LabelsViewModel
import app.widgets.DateUtils2
import com.garlator.artbasel.model.JEvent
import java.util.Locale
import org.koin.core.component.KoinComponent

abstract class EventDetailsFormatter {

    /**
     * Collects street, street2, city, post code and country in that order, skipping null or blank
     * fields. A venue with only street and city set gives [street, city], and no venue gives an
     * empty list, never null.
     */
    private fun addressLines(event: JEvent): List<String> {
        val lines = mutableListOf<String>()
        val venue = event.venue ?: return lines

        if (!venue.street.isNullOrBlank()) lines += venue.street
        if (!venue.street2.isNullOrBlank()) lines += venue.street2
        if (!venue.city.isNullOrBlank()) lines += venue.city
        if (!venue.postCode.isNullOrBlank()) lines += venue.postCode
        if (!venue.country.isNullOrBlank()) lines += venue.country

        return lines
    }

    /**
     * Each field is computed on its own, so a null date does not stop the venue or address lines
     * from being filled.
     */
    fun format(event: JEvent): FormattedEventDetails {
        return FormattedEventDetails(
            date = formatDate(event),
            hour = formatHours(event),
            venue = getVenueTitle(event),
            addresses = addressLines(event)
        )
    }

    /**
     * Implementations may return null when nothing can be produced; Builder drops null and empty
     * results.
     */
    protected abstract fun formatDate(event: JEvent): String?
    protected abstract fun formatHours(event: JEvent): String?

    protected open fun getVenueTitle(event: JEvent): String? {
        val venue = event.venue ?: return null
        // Uses isNullOrEmpty, so a whitespace-only name or city counts as present here, unlike in
        // addressLines. Name N with city C gives "N, C"; only one of them gives that value alone;
        // neither gives null.
        return when {
            !venue.name.isNullOrEmpty() && !venue.city.isNullOrEmpty() ->
                "${venue.name}, ${venue.city}"

            !venue.name.isNullOrEmpty() -> venue.name

            !venue.city.isNullOrEmpty() -> venue.city

            else -> null
        }
    }

    open class ContextEventFormatter(val context: Context) :
        EventDetailsFormatter(),
        KoinComponent {
        // Resolved lazily from the Koin root scope on first use.
        private val service by lazy(LazyThreadSafetyMode.NONE) {
            getKoin().get(LabelsViewModel::class, null, null) as LabelsViewModel
        }

        override fun formatDate(event: JEvent): String? {
            val pattern = DateUtils2.getLongDatePattern(context)
            return DateUtils2.formatInZone(context, event.startDate, event.timezoneId, pattern)
        }

        override fun formatHours(event: JEvent): String? {
            // Declared var so the city suffix can be appended. The "openHoursOnwardsLabel" text is
            // passed to formatDateRange with the start, end and zone.
            var hours = DateUtils2.formatDateRange(
                context,
                event.startDate,
                event.endDate,
                event.timezoneId,
                service.getLabelsRepository().getLabel("openHoursOnwardsLabel")
            )

            // A range R with cityName C becomes "R (C)"; an empty or null city leaves R as is.
            if (!event.cityName.isNullOrEmpty()) {
                hours += " (${event.cityName})"
            }

            return hours
        }
    }

    /**
     * Its formatDate makes the same long-pattern call as ContextEventFormatter, so the output
     * matches; hours and venue title are inherited.
     */
    open class DefaultDateFormatter(context: Context) : ContextEventFormatter(context) {
        override fun formatDate(event: JEvent): String? {
            val pattern = DateUtils2.getLongDatePattern(context)
            return DateUtils2.formatInZone(context, event.startDate, event.timezoneId, pattern)
        }
    }

    /**
     * Falls back to [default] when the date or the venue title cannot be formatted.
     */
    class FallbackDateFormatter(
        context: Context,
        private val default: String
    ) : ContextEventFormatter(context) {
        /**
         * Matches locales by exact equality: French, German and the DateUtils2 Spanish locale put
         * the day first, others the month first. A region-qualified locale such as fr_CH does not
         * equal Locale.FRENCH and takes the else branch.
         */
        override fun formatDate(event: JEvent): String {
            val locale = DateUtils2.getLocale(context)
            val datePattern = when (locale) {
                Locale.FRENCH, DateUtils2.spanishLocale, Locale.GERMAN ->
                    "EEE d MMM yyyy, h:mma"
                else -> "EEE, MMM dd, yyyy, h:mma"
            }

            // Lowercases the AM/PM marker from h:mma, so "3:00PM" becomes "3:00pm". A null result
            // is replaced by default, so this never returns null.
            return DateUtils2.formatInZone(context, event.startDate, event.timezoneId, datePattern)
                ?.replace("AM", "am")
                ?.replace("PM", "pm")
                ?: default
        }

        /**
         * Keeps the base rules, using default only when there is no venue or neither name nor city
         * is set.
         */
        override fun getVenueTitle(event: JEvent): String =
            super.getVenueTitle(event) ?: default
    }

    /**
     * The lines that describe an event outside the app (calendar entry, ride request): date,
     * hours and venue title when present, then the address lines. Exhibitions use
     * ExhibitionFormatter, other events DefaultDateFormatter.
     */
    class Builder(private val context: Context) {
        /**
         * Stays null until setEvent is called; buildLines then returns an empty list.
         */
        private var event: JEvent? = null

        fun setEvent(event: JEvent): Builder = apply { this.event = event }

        fun buildLines(): List<String> {
            val event = event ?: return emptyList()
            // Chosen from the event's exhibition flag, with a new formatter made on each call.
            val formatter = if (event.exhibition) ExhibitionFormatter(context) else DefaultDateFormatter(context)
            val details = formatter.format(event)
            // Order is date, hour, venue, then addresses. With a null date, hours H, venue V and
            // address lines a1 and a2, the result is [H, V, a1, a2].
            return listOfNotNull(details.date, details.hour, details.venue).filter { it.isNotEmpty() } + details.addresses
        }
    }

    /**
     * Extends the base directly, not ContextEventFormatter, so no labels are resolved; context
     * only supplies the short date pattern.
     */
    class ExhibitionFormatter(private val context: Context) : EventDetailsFormatter() {
        override fun formatDate(event: JEvent): String? {
            val pattern = DateUtils2.getShortDatePattern(context)
            // If either end fails to format, the whole range is null. With start S and end E the
            // result is "S - E".
            val start = DateUtils2.formatInZone(
                context,
                event.startDate,
                event.timezoneId,
                pattern
            ) ?: return null
            val end = DateUtils2.formatInZone(
                context,
                event.endDate,
                event.timezoneId,
                pattern
            ) ?: return null
            return "$start - $end"
        }

        override fun formatHours(event: JEvent): String? {
            // Returned unchanged and may be null, in which case Builder omits the hours line.
            return event.exhibitionOpeningHours
        }
    }
}
