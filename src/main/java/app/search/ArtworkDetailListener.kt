package app.search

import app.showroom2.ShowroomFiltersView
import com.garlator.artbasel.model.JOnlineShow

/**
 * The screen that hosts an online show's artwork lists: the show and the filterable page now on
 * screen.
 */
interface ArtworkDetailListener {
    fun getOnlineShow(): JOnlineShow?

    /** The page now shown, when it can be filtered. */
    fun getShowroomFiltersView(): ShowroomFiltersView? = null

    /** Shows the once-only hint on adding items to a collection. */
    fun showAddItemsHint() {}
}
