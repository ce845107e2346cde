package app.analytics

/** An event or exhibition was added to the user's collection. */
data class CollectionItemAdded(
    private val eventId: Long,
    private val isExhibition: Boolean
) : AnalyticsEvent() {

    override val name: String = "collection_item_added"

    override val analyticsParams: HashMap<String, Any?> = buildParams(eventId, isExhibition)
}
