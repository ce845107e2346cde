/*
 * Holds the user's current filter choices as a map from filter type to a list of JSearch values
 * and turns them into display labels. Callers write through setFilterValues, selectFilter and
 * addFilters and read through getFilterValues, isFilterChecked and getFilterLabel.
 * getSelectedFilters returns the live map, so changes made to it change this model. Labels come
 * from a LabelProvider that is resolved on first use.
 */
package filter.viewmodel

import app.ext.formatAbbreviatedUsd
import app.di2.KoinResolver
import app.labels.LabelProvider
import app.resource.AppDispatchers
import com.garlator.artbasel.feature.ovr.filters.FilterTypes
import com.garlator.artbasel.json.model.JSearch
import com.garlator.artbasel.newfeature.viewmodel.BaseViewModel
import app.resource.Resource

class FilterSelectionViewModel : BaseViewModel<Resource<*>>(AppDispatchers.get()) {
    private val labels: Lazy<LabelProvider> = KoinResolver.lazyResolve(LabelProvider::class.java)
    private val labelsLazy get() = labels.value
    /**
     * Keys may be null. An empty list produces the all label in the default branch of
     * getFilterLabel, the same as a missing entry.
     */
    private val selectedFilters = hashMapOf<FilterTypes?, ArrayList<JSearch>>()

    fun removeFilter(clickedFilterType: FilterTypes) {
        selectedFilters.remove(clickedFilterType)
    }

    fun clearFilters() {
        selectedFilters.clear()
    }

    fun isFilterChecked(filterType: FilterTypes): Boolean {
        // Only the first item's flag counts, which fits the one-item lists that
        // CheckableFilterView.buildSearchList produces.
        return selectedFilters[filterType]?.firstOrNull()?.isChecked ?: false
    }

    fun getSelectedFilters(): HashMap<FilterTypes?, ArrayList<JSearch>> {
        return selectedFilters
    }

    fun getFilterValues(types: FilterTypes?): ArrayList<JSearch> {
        return selectedFilters[types] ?: arrayListOf()
    }

    fun getFilterLabel(filterType: FilterTypes): String {
        val currentFilters = selectedFilters[filterType]
        return when (filterType) {
            FilterTypes.PRICE -> {
                // Only the first entry's range is used, and 1,000,000 is the top bound. For
                // example, 0 to 1,000,000 gives the all label. 250,000 to 1,000,000 gives the
                // formatted lower bound followed by "$1M+". Any other pair formats both ends.
                currentFilters?.firstOrNull()?.let {

                    //All cases selected
                    //Eg : 0 - 1M+
                    if (it.fromValue == 0 && it.toValue == 1_000_000) {
                        labelsLazy.getLabel("allTextLabel")
                    }

                    //Ex : 1M+
                    else if (it.fromValue > 0 && it.toValue == 1000000) {
                        "${formatAbbreviatedUsd(it.fromValue.toDouble())} - $1M+"
                    }

                    //All other cases
                    else {
                        "${formatAbbreviatedUsd(it.fromValue.toDouble())} - ${formatAbbreviatedUsd(it.toValue.toDouble())}"
                    }


                } ?: labelsLazy.getLabel("allTextLabel")
            }

            // Sort and view types show the single chosen name, or a default label when there is
            // none or more than one entry. A null name shows as an empty string.
            FilterTypes.EVENT_ORDER_BY ->
                if (currentFilters?.size == 1) currentFilters.first().name
                    ?: ""
                else labelsLazy.getLabel("defaultSortByLabel")

            FilterTypes.SORT_BY ->
                if (currentFilters?.size == 1) currentFilters.first().name
                    ?: ""
                else labelsLazy.getLabel("defaultSortByLabel")

            FilterTypes.VIEW ->
                if (currentFilters?.size == 1) currentFilters.first().name
                    ?: ""
                else labelsLazy.getLabel("allArtworkFilterLabel")


            else -> {
                // For example, three entries give "3 " followed by the selected label.
                if (currentFilters.isNullOrEmpty()) labelsLazy.getLabel("allTextLabel")
                else if (currentFilters.size == 1) currentFilters.first().name
                    ?: ""
                else "${currentFilters.size} ${labelsLazy.getLabel("selectedTextLabel")}"
            }
        }
    }

    @Suppress("unused")
    fun hasSelectedFilters(): Boolean {
        // True when at least one type maps to a non-empty list.
        return selectedFilters
            .filter { !it.value.isNullOrEmpty() }
            .isNotEmpty()
    }

    fun setFilterValues(types: FilterTypes?, selectedFiltersList: ArrayList<JSearch>) {
        // Replaces any earlier list for the type. The list is stored as passed, so later changes
        // by the caller show up here.
        selectedFilters[types] = selectedFiltersList
    }

    @Suppress("SpellCheckingInspection")
    fun selectFilter(filter: FilterTypes, selectedValue: JSearch) {
        setFilterValues(filter, arrayListOf(selectedValue))
    }

    fun addFilters(map: Map<FilterTypes?, ArrayList<JSearch>>?) {
        if (map != null) {
            // putAll overwrites the lists for types present in map and keeps all other entries; a
            // null map does nothing.
            selectedFilters.putAll(map)
        }
    }


}
