package tracking

/**
 * An analytics event: the category it is filed under, its name and its parameters.
 */
interface AnalyticsItem {
    val category: String
    val name: String
    val analyticsParams: Map<String, Any?>
}
