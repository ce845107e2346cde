package app.listeners

/**
 * A host screen told by its list page that the list has loaded, so that it can show its one-time
 * hint for adding content.
 */
interface ListenerInterface {
    fun showCreateCollectionOnboarding()
}
