package app.rx

import jg.n_2

@Suppress("unused")
fun <T> n_2<Iterable<T>>.flattenIterables(): n_2<T> {
    // The identity lambda makes flatMapIterable emit each Iterable's elements directly.
    return this.flatMapIterable { it }
}
