package showroom.filter.events

import jg.n_2
import lh.b_2

class FilterActionRelay {
    private val subject: b_2<FilterAction> = b_2.g()
    val events: n_2<FilterAction> get() = subject

    /**
     * Emissions go to whoever currently subscribes to events; both use the one subject.
     */
    fun emit(showroom: FilterAction) {
        subject.onNext(showroom)
    }
}
