package filters

import viewmodel3.LocationDetailContract

/**
 * The filter sheet as FilterPresenter drives it: shows the items, refreshes one row, and hands
 * on the selection.
 */
interface FilterView : LocationDetailContract {
    fun showFilterItems(filterItems: List<FilterItem>)

    fun onFilterSelected(selectedFilterItems: List<FilterItem>)

    fun notifyItemChanged(position: Int)
}
