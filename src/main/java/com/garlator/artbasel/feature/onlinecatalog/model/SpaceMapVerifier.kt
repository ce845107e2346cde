package com.garlator.artbasel.feature.onlinecatalog.model

import com.garlator.artbasel.model.java.JMapSettings
import com.garlator.artbasel.model.java.JSpace
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/** Verifies if space holds same show as map and passes the spaces that still have a show to the consumer. */
abstract class SpaceMapVerifier(
    spaceTrigger: Observable<List<JSpace>>,
    mapSettingsSource: Observable<JMapSettings>,
    consumer: Consumer<List<JSpace>>
) {

    /**
     * combineLatest emits nothing until map settings arrive, then pairs the newest space list with the
     * newest settings; only the last pair is checked. toList emits once, only after both sources complete.
     */
    private val mSubscription: Disposable = Observable.combineLatest(
        spaceTrigger,
        mapSettingsSource,
        BiFunction { spaces: List<JSpace>, mapSettings: JMapSettings -> spaces to mapSettings }
    )
        .takeLast(1)
        .flatMapIterable { (spaces, mapSettings) ->
            spaces.map { spaceHasSameShowAsMap().apply(it, mapSettings) }
        }
        .filter(showNotNull())
        .toList()
        .subscribe(consumer)

    /** Flattens a list from one observable into individual items */
    private fun iterateItems(itemListSource: Observable<List<JSpace>>): Observable<JSpace> =
        itemListSource.flatMapIterable { it }

    private fun showNotNull() = Predicate { item: JSpace ->
        item.mShow != null
    }

    private fun spaceHasSameShowAsMap() = BiFunction {
        item: JSpace, mapSettings: JMapSettings ->
        if (!checkHasSameShowAsMap(item, mapSettings)) {
            // This clears the show on the JSpace object itself, so the filter drops it and the
            // caller's object keeps the null.
            item.mShow = null
        }
        item
    }

    abstract fun checkHasSameShowAsMap(
        jSpace: JSpace,
        jMapSettings: JMapSettings
    ): Boolean

    fun onDestroy() {
        if (!mSubscription.isDisposed) {
            mSubscription.dispose()
        }
    }
}
