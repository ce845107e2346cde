/*
 * Runs a callback once on the main thread eight seconds after schedule. Rescheduling disposes the
 * pending timer first, so only the latest call fires.
 */
package com.garlator.artbasel.view.widget

import java.util.concurrent.TimeUnit
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

open class DelayedAction(private val doAction: () -> Unit) {
    private var timer: Disposable? = null

    fun cancel() {
        timer?.dispose()
    }

    fun schedule() {
        cancel()
        timer = Single
            .just(1)
            .delay(8, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _ ->
                doAction()
            }
    }

    /**
     * Schedules only if schedule has never run, because cancel disposes the timer but leaves the
     * field set, so a cancelled action is not restarted here.
     */
    fun ensureScheduled() {
        if (timer == null) {
            schedule()
        }
    }
}
