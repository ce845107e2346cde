/*
 * A generic page of results with its paging metadata. The companion builders make pages without
 * paging, and withClonedList swaps the items while keeping the metadata.
 */
package com.garlator.artbasel.newfeature.models

data class JSONResponseList<T>(

    val items: ArrayList<T>,

    val hasMore: Boolean,

    val offset: Int,

    val limit: Int,

    val total: Int,

    val pageToken: String?

) {
    companion object {
        fun <T> empty(): JSONResponseList<T> {
            // hasMore is false, the counters are zero and pageToken is null.
            return JSONResponseList(ArrayList(), false, 0, 0, 0, null)
        }

        fun<T> withList(items: ArrayList<T>): JSONResponseList<T>{
            return JSONResponseList(items, false, 0,0,0, null)
        }
    }
}

/**
 * Uses the given list as is, so total may no longer match items.size.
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
