package tracking

import app.analytics.AnalyticsEvent

/** An event was offered to the device's calendar apps. */
data class EventExportedToCalendar(
    private val eventId: Long
) : AnalyticsEvent() {

    override val name: String = "event_exported_to_calendar"

    override val analyticsParams: HashMap<String, Any?> = buildIdParams(eventId)
}
