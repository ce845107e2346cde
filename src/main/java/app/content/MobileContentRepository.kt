package app.content

/**
 * Repository for mobile content, backed by a [MobileContentStore] and an in-memory cache.
 */
class MobileContentRepository(
    private val mobileContentStore: MobileContentStore
) : MobileContentSource {

    /**
     * Kept only in memory and not synchronized; entries last as long as this repository.
     */
    private val contentCache: HashMap<String, MobileContentBundle> = hashMapOf()
}
