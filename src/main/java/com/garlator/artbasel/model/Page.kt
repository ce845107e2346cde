/*
 * One page of results plus a flag telling whether more pages follow; iterating a Page walks its
 * current items list.
 */
package com.garlator.artbasel.model

open class Page<T>(open var items: List<T>, open var hasMore: Boolean = false) : Iterable<T> {


    override fun iterator(): Iterator<T> {
        return items.iterator()
    }
}
