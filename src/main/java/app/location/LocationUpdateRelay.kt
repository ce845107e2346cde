package app.location

import app.events.EventRelay
import streams.EventStream

class LocationUpdateRelay {
    private val relay: EventRelay<LocationUpdateEvent> = EventRelay.create()

    /**
     * Callers get the stream type only, so they can subscribe but not post.
     */
    fun getLocationUpdates(): EventStream<LocationUpdateEvent> {
        return relay
    }

    fun postLocationUpdate(locationUpdateEvent: LocationUpdateEvent) {
        relay.onNext(locationUpdateEvent)
    }
}
