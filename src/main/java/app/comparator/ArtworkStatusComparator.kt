/*
 * Sorts filter items by the declaration order of their filter type, then by title ignoring case.
 * For ordinals 2 and 0 the result is 2, so the second item goes first.
 */
package app.comparator

import filters.FilterItem
import java.util.Comparator

class ArtworkStatusComparator : Comparator<FilterItem> {
    fun compareItems(lhs: FilterItem, rhs: FilterItem): Int {
        val enumResult = lhs.filterType.ordinal - rhs.filterType.ordinal
        return if (enumResult == 0) {
            lhs.title.compareTo(rhs.title, ignoreCase = true)
        } else {
            enumResult
        }
    }

    override fun compare(lhs: FilterItem, rhs: FilterItem): Int {
        return compareItems(lhs, rhs)
    }
}
