package tracking

import app.analytics.AnalyticsEvent

/** The directions of an event's or exhibition's venue were opened. */
data class EventDirectionsClicked(
    private val eventId: Long,
    private val isExhibition: Boolean
) : AnalyticsEvent() {

    override val name: String = "event_directions_clicked"

    override val analyticsParams: HashMap<String, Any?> = buildParams(eventId, isExhibition)
}
