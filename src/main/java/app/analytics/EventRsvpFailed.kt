/*
 * Analytics event for a failed RSVP, carrying the event id and the error message as the reason.
 */
package app.analytics

data class EventRsvpFailed(
    private val eventId: Long,
    private val errorMessage: String
) : AnalyticsEvent() {

    override val name: String = "rsvp_failed"

    override val analyticsParams: HashMap<String, Any?> =
        buildIdParams(eventId)
            .apply {
                put("reason", errorMessage)
            }
}
