package app.artwork

import com.garlator.artbasel.model.java.JArtworkDetailed
import viewmodel3.LocationDetailContract

/**
 * The screen of an online-showroom artwork pager, as its presenter drives it.
 */
interface ArtworkDetailView : LocationDetailContract {
    /** The first page of artworks; an empty list means the visitor has no access. */
    fun displayArtworks(items: List<JArtworkDetailed>)

    /** A later page: the pager is refilled and keeps the selected artwork. */
    fun setArtworks(items: List<JArtworkDetailed>)

    fun showProgress(show: Boolean)

    fun onError(e: Throwable)

    /** The screen name that share links are keyed by. */
    fun getScreenName(): String?
}
