/*
 * Wraps Rx streams with scheduler setup: either the shared transformer from RxTransformers, or
 * work subscribed on a background scheduler (I/O by default) with results observed on the Android
 * main thread.
 */
package app.ext

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.Single
import rx.RxTransformers

fun <T> Observable<T>.composeTransform(): Observable<T> = this.compose(RxTransformers.observableTransformer())

/**
 * Pass another scheduler, for example in tests, to replace the I/O default.
 */
fun Completable.backgroundToMain(background: Scheduler = Schedulers.io()): Completable = this.subscribeOn(background).observeOn(AndroidSchedulers.mainThread())
fun <T> Single<T>.subscribeOnBackground(background: Scheduler = Schedulers.io()): Single<T> = this.subscribeOn(background).observeOn(AndroidSchedulers.mainThread())
fun <T> Observable<T>.subscribeOnBackground(background: Scheduler = Schedulers.io()): Observable<T> = this.subscribeOn(background).observeOn(AndroidSchedulers.mainThread())
