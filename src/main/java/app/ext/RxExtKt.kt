package app.ext

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jg.b_2
import jg.w_2
import rx.RxTransformers

fun <T> Observable<T>.composeTransform(): Observable<T> = this.compose(RxTransformers.observableTransformer())

/**
 * All three helpers pass background (Schedulers.io() by default) to the stream and deliver results
 * on the Android main thread.
 */
fun <T> b_2<T>.backgroundToMain(background: Scheduler = Schedulers.io()): b_2<T> = this.p(background).observeOn(AndroidSchedulers.mainThread())
fun <T> w_2<T>.subscribeOnBackground(background: Scheduler = Schedulers.io()): w_2<T> = this.y(background).observeOn(AndroidSchedulers.mainThread())
fun <T> Observable<T>.subscribeOnBackground(background: Scheduler = Schedulers.io()): Observable<T> = this.subscribeOn(background).observeOn(AndroidSchedulers.mainThread())
