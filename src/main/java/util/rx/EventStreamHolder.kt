package util.rx

import jg.n_2
import lh.b_2

class EventStreamHolder {
    private val subject: b_2<Any> = b_2.g()
    /**
     * Callers get the subject only through the n_2 type; this class never emits.
     */
    val events: n_2<Any> get() = subject
}
