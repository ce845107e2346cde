/*
 * Sort orders with integer codes, looked up from a code back to the entry.
 */
package app.search

enum class SortOrder(val value: Int) {
    DEFAULT_SORT(1),
    GALLERY_NAME(2),
    RANDOM(3),
    RECENTLY_UPDATED(4),
    LAST_VISITED(5),
    SPECIAL_ROOM_GALLERY_NAME(6),
    PRICE_ASCENDING(7),
    PRICE_DESCENDING(8),
    YEAR_ASCENDING(9),
    YEAR_DESCENDING(10),
    /**
     * No entry has code 11, so findByValue(11) returns null.
     */
    ROOM_TITLE(12);

    companion object {
        @JvmStatic
        fun findByType(type: Int): SortOrder? = findByValue(type)
        fun findByValue(value: Int): SortOrder? = values().firstOrNull { it.value == value }
    }
}
