/*
 * Base for analytics events: every subclass reports under the "Events" category and builds its
 * parameter map from a helper here.
 */
package app.analytics

import tracking.AnalyticsItem

abstract class AnalyticsEvent : AnalyticsItem {
    override val category: String = "Events"

    protected companion object {}

    /**
     * Both helpers return a new mutable map, so a subclass can add its own keys with apply.
     */
    protected fun buildParams(eventId: Long, isExhibition: Boolean): HashMap<String, Any?> {
        return hashMapOf(
            "event_id" to eventId,
            "is_exhibition" to isExhibition
        )
    }

    protected fun buildIdParams(eventId: Long): HashMap<String, Any?> {
        return hashMapOf(
            "event_id" to eventId
        )
    }
}
