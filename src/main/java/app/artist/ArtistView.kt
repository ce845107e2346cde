package app.artist

import app.ui.common.DetailsView
import com.garlator.artbasel.model.java.JArtistDetailed

/**
 * The artist detail screen as its presenter drives it: the artist's details, the pages of the
 * artist's artworks, and the loading, empty and refreshing states of that list.
 */
interface ArtistView : DetailsView {
    /** The show the artworks are limited to, or null for all of the artist's artworks. */
    fun getShowId(): String?

    fun showArtist(artist: JArtistDetailed)

    fun showArtworks(artworks: List<*>)

    fun setLoadingMore(loadingMore: Boolean)

    fun setEmptyState(empty: Boolean)

    fun setRefreshing(refreshing: Boolean)
}
