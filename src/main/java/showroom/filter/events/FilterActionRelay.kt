/*
 * Broadcasts FilterAction events through a PublishSubject, so subscribers only receive events
 * emitted after they subscribe.
 */
package showroom.filter.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FilterActionRelay {
    private val subject: PublishSubject<FilterAction> = PublishSubject.create()
    val events: Observable<FilterAction> get() = subject

    fun emit(showroom: FilterAction) {
        subject.onNext(showroom)
    }
}
