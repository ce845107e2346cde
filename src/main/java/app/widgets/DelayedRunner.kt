package app.widgets

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Runs an action on the main thread after a delay; disposing the result cancels it.
 */
object DelayedRunner {
    fun runDelayed(delayMillis: Long, action: () -> Unit): Disposable =
        Completable.timer(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { action() }
}
