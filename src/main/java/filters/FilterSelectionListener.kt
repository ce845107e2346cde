package filters

/**
 * Receives the filter items that the user applied; an empty list means no filter.
 */
interface FilterSelectionListener {
    fun onFiltersSelected(selectedFilterItems: List<FilterItem>)
}
