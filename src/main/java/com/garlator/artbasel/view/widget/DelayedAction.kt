package com.garlator.artbasel.view.widget

import java.util.concurrent.TimeUnit
import jg.w_2
import mg.a_2
import ng.b_2

open class DelayedAction(private val doAction: () -> Unit) {
    private var timer: b_2? = null

    fun cancel() {
        timer?.dispose()
    }

    fun schedule() {
        cancel()
        // Any earlier timer is cancelled first, so repeated calls restart the delay.
        timer = w_2
            .n(1)
            .d(8, TimeUnit.SECONDS)
            .q(a_2.a())
            .v {
                doAction()
            }
    }

    /**
     * cancel() keeps the reference, so after the first schedule() this does nothing.
     */
    fun ensureScheduled() {
        if (timer == null) {
            schedule()
        }
    }
}
