package app.analytics

/**
 * An analytics event model: the group it belongs to, its name and its parameters.
 */
interface AnalyticsModel {
    val group: String
    val name: String
    val params: Map<String, Any>
}
