package app.analytics

/** The user's RSVP to an event was confirmed. */
data class RsvpConfirmedAction(
    private val eventId: Long
) : AnalyticsEvent() {

    override val name: String = "rsvp_confirmed"

    override val analyticsParams: HashMap<String, Any?> = buildIdParams(eventId)
}
