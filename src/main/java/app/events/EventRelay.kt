package app.events

import jg.n_2
import lh.a_2

class EventRelay {
    private val subjectRelay = a_2.g<MapEvent>()
    fun getSubject(): n_2<MapEvent> {
        return subjectRelay
    }

    /**
     * Every event goes to the same subjectRelay that getSubject returns.
     */
    fun post(event: MapEvent) {
        subjectRelay.onNext(event)
    }
}
