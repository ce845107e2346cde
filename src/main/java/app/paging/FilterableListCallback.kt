/*
 * Adapts the loader's untyped response handling to FilterableListResponse: each response is cast,
 * its filters go to applyFilters before its items are copied and returned, and hasNext is read
 * from the response's flag.
 */
package app.paging

import com.garlator.artbasel.model.response.FilterableListResponse

abstract class FilterableListCallback : PagedListLoader.ListLoaderCallback {
    override fun parseItems(response: Any): List<Any> =
        extractItems(response as FilterableListResponse<*, *>)

    override fun hasNext(response: Any): Boolean =
        hasNextPage(response as FilterableListResponse<*, *>)

    open fun extractItems(response: FilterableListResponse<*, *>): List<Any> {
        applyFilters(response.filters)
        @Suppress("UNCHECKED_CAST")
        return response.items.toMutableList() as List<Any>
    }

    open fun hasNextPage(response: FilterableListResponse<*, *>): Boolean =
        response.hasNext

    abstract fun applyFilters(filters: List<*>)
}
