package app.ui.common

/** The model behind a BaseDetailFragment: the element it shows, refreshed when its favorite changes. */
interface DetailsView {
    fun getElementId(): Long

    fun updateFavorite()
}
