package app.events2

import events.OvrEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class OvrEventBus {
    private val subject = PublishSubject.create<OvrEvent>()
    /**
     * Publishes the same instance as subject, typed as Observable; events enter only through emit.
     */
    val observable: Observable<OvrEvent> = subject
    fun emit(ovrEvent: OvrEvent) {
        subject.onNext(ovrEvent)
    }
}
