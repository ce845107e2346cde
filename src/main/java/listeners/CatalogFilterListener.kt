package listeners

import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterGroup

/**
 * Implemented by the catalogue's host activity: the list hands on the filter groups that the
 * backend offers for what it shows.
 */
interface CatalogFilterListener {
    fun onFilterGroupsLoaded(filterGroups: List<JFilterGroup>)
}
