/*
 * Holds fixed lists of event filter types and maps a raw string value back to its FilterTypes
 * entry.
 */
package app.search

import com.garlator.artbasel.feature.ovr.filters.FilterTypes

abstract class FilterTypeGroups {
    companion object FilterTypeLookup {
        val allFilterTypes: Array<FilterTypes> = arrayOf(
            FilterTypes.EVENT_ACCESS,
            FilterTypes.EVENT_TYPE,
            FilterTypes.EVENT_CATEGORIES,
            FilterTypes.LOCATION,
            FilterTypes.EVENT_HOST_TYPE,
            FilterTypes.AVAILABLE_DAYS,
            FilterTypes.EVENT_ORDER_BY
        )

        private val dateAndOrderFilterTypes: Array<FilterTypes> = arrayOf(
            FilterTypes.AVAILABLE_DAYS,
            FilterTypes.EVENT_ORDER_BY
        )

        /**
         * Checks every FilterTypes entry in declaration order; a string matching none yields
         * INVALID, never null.
         */
        fun fromValue(entityType: String): FilterTypes =
            FilterTypes.values().firstOrNull { it.value == entityType } ?: FilterTypes.INVALID
    }
}
