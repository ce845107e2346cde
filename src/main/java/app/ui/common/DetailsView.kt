package app.ui.common

import viewmodel3.LocationDetailContract

/**
 * The screen behind a BaseDetailFragment: the id of the element it shows, its loading and error
 * states, the share item of its menu, and a refresh when the element's favourite changes.
 */
interface DetailsView : LocationDetailContract {
    val itemId: Long

    fun setLoading(isLoading: Boolean)

    fun showError(t: Throwable)

    fun hideShareMenuItem()

    fun onShareTextReady(shareText: String)

    fun onDetailsDismissed()

    /** A screen that shows the favourite state redraws it here; the others show none to redraw. */
    fun updateFavorite() {}
}
