/*
 * Broadcasts location update events through a PublishSubject, so each subscriber gets only the
 * events posted after it subscribes.
 */
package app.location

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LocationUpdateRelay {
    private val relay: PublishSubject<LocationUpdateEvent> = PublishSubject.create()

    fun getLocationUpdates(): Observable<LocationUpdateEvent> {
        return relay
    }

    fun postLocationUpdate(locationUpdateEvent: LocationUpdateEvent) {
        relay.onNext(locationUpdateEvent)
    }
}
