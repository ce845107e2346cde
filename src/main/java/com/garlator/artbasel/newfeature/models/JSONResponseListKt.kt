@file:JvmName("JSONResponseListKt")

package com.garlator.artbasel.newfeature.models

/**
 * Swaps in new items, possibly of another type; total and paging fields are copied unchanged.
 */
fun <X, T : Any> JSONResponseList<X>.withClonedList(items: ArrayList<T>):
        JSONResponseList<T> {
    return JSONResponseList(
        items = items,
        hasMore = hasMore,
        offset = offset,
        limit = limit,
        total = total,
        pageToken = pageToken
    )
}
