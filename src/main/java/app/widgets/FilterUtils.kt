package app.widgets

/**
 * Helpers for the applied-filters maps of the list screens (filter type to its selections).
 */
object FilterUtils {

    /** True when no filter type has a selection: the map is empty or every entry is empty. */
    @JvmStatic
    fun hasNoFilters(filters: Map<*, *>?): Boolean =
        filters.isNullOrEmpty() || filters.values.all { it == null || (it is Collection<*> && it.isEmpty()) }
}
