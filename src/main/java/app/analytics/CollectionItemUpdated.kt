package app.analytics

/** An event or exhibition already in the user's collection was saved again. */
data class CollectionItemUpdated(
    private val eventId: Long,
    private val isExhibition: Boolean
) : AnalyticsEvent() {

    override val name: String = "collection_item_updated"

    override val analyticsParams: HashMap<String, Any?> = buildParams(eventId, isExhibition)
}
