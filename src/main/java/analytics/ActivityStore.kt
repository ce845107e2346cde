package analytics

import app.analytics.AnalyticsModel

/**
 * Keeps the analytics events that one screen's actions record, in the order they happened.
 */
class ActivityStore {
    private val events = mutableListOf<AnalyticsModel>()

    fun add(event: AnalyticsModel) {
        events.add(event)
    }
}
