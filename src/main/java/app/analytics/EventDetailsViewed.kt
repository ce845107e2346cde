/*
 * Analytics event for opening an event's details, carrying the event id, the exhibition flag and
 * where the user came from.
 */
package app.analytics

import analytics.AnalyticsTracker2

data class EventDetailsViewed(
    private val eventId: Long,
    private val isExhibition: Boolean,
    private val source: AnalyticsTracker2.EntryPoint
) : AnalyticsEvent() {

    override val name: String = "event_details_viewed"

    override val analyticsParams: HashMap<String, Any?> =
        buildParams(eventId, isExhibition)
            .apply {
                // Only the entry point's value is stored under "source", not the entry point
                // object itself.
                put("source", source.value)
            }
}
