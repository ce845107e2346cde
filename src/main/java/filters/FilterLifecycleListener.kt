package filters

/**
 * Told when the filter sheet closes without a selection being applied.
 */
interface FilterLifecycleListener {
    fun onFilterClosed()
}
