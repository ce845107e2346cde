package app.analytics.events

import app.analytics.AnalyticsModel

/**
 * Base class for analytics models of the "Events" group.
 */
abstract class BaseEventModel : AnalyticsModel {

    override val group = "Events"

    /**
     * Builds a two-entry map keyed "artwork_id" and "event_id". Both ids stay as Long.
     */
    protected fun eventParams(artworkId: Long, eventId: Long) =
            mapOf(ARTWORK_ID to artworkId, EVENT_ID to eventId)

    private companion object {
        private const val ARTWORK_ID = "artwork_id"
        private const val EVENT_ID = "event_id"
    }
}
