package app.callbacks

/**
 * What a list page asks of the activity that hosts it beside its map (DualFragmentActivity): to
 * show the map, and to offer the map toggle only while the list has something to show on it.
 */
interface ActivityCallbacks {
    fun showSecondFragment()

    fun openMap() = showSecondFragment()

    fun setMapToggleEnabled(isEnable: Boolean)

    /** Whether the list page has items: the host shows, by what it offers, that the list is empty. */
    fun updateEmptyState(hasItems: Boolean)

    /** A list page with a header of its own asks the host to show or hide the header above it. */
    fun setHeaderVisible(isVisible: Boolean)

    /** The host's actions for the list (its toolbar's toggle), shown only while the list has items. */
    fun setActionsVisible(isVisible: Boolean)

    /** The host's filter for the list, shown only while the list has items to filter. */
    fun setFilterVisible(isVisible: Boolean)

    /** The host's loading view, hidden by a page that shows its own. */
    fun setLoadingVisible(isVisible: Boolean)

    /** Whether the host's tabs can be switched. */
    fun setTabsEnabled(isEnabled: Boolean)
}
