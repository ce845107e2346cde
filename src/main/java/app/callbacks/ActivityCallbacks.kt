package app.callbacks

/**
 * What a list page asks of the activity that hosts it beside its map (DualFragmentActivity): to
 * show the map, and to offer the map toggle only while the list has something to show on it.
 */
interface ActivityCallbacks {
    fun showSecondFragment()

    fun openMap() = showSecondFragment()

    fun setMapToggleEnabled(isEnable: Boolean) {}
}
