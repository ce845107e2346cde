package app.events

/**
 * Hands out the one EventRelay that an event or exhibition details screen shares with its
 * fragments, menu and presenters. The screen resets it when it is destroyed, so the next screen
 * starts with a fresh relay.
 */
object EventBusProvider {
    private var eventBus = EventRelay()

    fun getEventBus(): EventRelay = eventBus

    fun reset() {
        eventBus = EventRelay()
    }
}
