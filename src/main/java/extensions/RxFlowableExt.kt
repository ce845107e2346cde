package extensions

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Subscribes the stream on background (Schedulers.io() by default) and delivers its items on the
 * Android main thread, like app.ext.subscribeOnBackground does for Single and Observable.
 */
fun <T> Flowable<T>.subscribeFlowableOnBackground(background: Scheduler = Schedulers.io()): Flowable<T> =
    this.subscribeOn(background).observeOn(AndroidSchedulers.mainThread())
