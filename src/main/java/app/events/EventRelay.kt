/*
 * Broadcasts each posted MapEvent through a PublishSubject, so subscribers receive only events
 * posted after they subscribe.
 */
package app.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EventRelay {
    private val subjectRelay = PublishSubject.create<MapEvent>()
    fun getSubject(): Observable<MapEvent> {
        return subjectRelay
    }

    fun post(event: MapEvent) {
        subjectRelay.onNext(event)
    }
}
