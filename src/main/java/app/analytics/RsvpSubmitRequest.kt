package app.analytics

/** An RSVP was sent with a plus-one guest. */
data class RsvpSubmitRequest(
    private val rsvpId: Long
) : AnalyticsEvent() {

    override val name: String = "rsvp_plus_one_submitted"

    override val analyticsParams: HashMap<String, Any?> = hashMapOf("rsvp_id" to rsvpId)
}
