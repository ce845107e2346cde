/*
 * Emits each element of every upstream iterable as a separate item.
 */
package app.rx

import io.reactivex.Observable

@Suppress("unused")
fun <T> Observable<Iterable<T>>.flattenIterables(): Observable<T> {
    return this.flatMapIterable { it }
}
