package app.analytics

/** The share link of an event or exhibition was handed to the system share sheet. */
data class EventShared(
    private val eventId: Long,
    private val exhibition: Boolean
) : AnalyticsEvent() {

    override val name: String = "event_shared"

    override val analyticsParams: HashMap<String, Any?> = buildParams(eventId, exhibition)
}
