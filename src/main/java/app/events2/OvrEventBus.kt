package app.events2

import jg.n_2
import lh.b_2

class OvrEventBus {
    private val subject = b_2.g<OvrEvent>()
    /**
     * Publishes the same instance as subject, typed as n_2; events enter only through emit.
     */
    val observable: n_2<OvrEvent> = subject
    fun emit(ovrEvent: OvrEvent) {
        subject.onNext(ovrEvent)
    }
}
