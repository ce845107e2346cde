package catalogview

import com.garlator.artbasel.feature.onlinecatalog.filters.model.JFilterGroup
import viewmodel3.LocationDetailContract

/**
 * A paged catalogue list (galleries, artists or artworks) as CatalogPresenter drives it.
 */
interface CatalogView : LocationDetailContract {
    /** isReset replaces the shown items; otherwise the items are appended. */
    fun showItems(items: List<*>, isReset: Boolean)

    fun showEmptyResults()

    fun showEmptyFavorites()

    fun setEmptyViewVisible(visible: Boolean)

    fun setLoadingMore(loading: Boolean)

    fun setRefreshing(refreshing: Boolean)

    /** A page failed to load. */
    fun showLoadError(e: Throwable)

    fun showError(e: Throwable)

    /** The filter groups that the backend offers for this list. */
    fun showFilters(filterGroups: List<JFilterGroup>)
}
