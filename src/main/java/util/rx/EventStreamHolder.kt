package util.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class EventStreamHolder {
    private val subject: PublishSubject<Any> = PublishSubject.create()
    /**
     * Callers get the subject only through the Observable type; this class never emits.
     */
    val events: Observable<Any> get() = subject
}
