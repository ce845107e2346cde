/*
 * Galleries list that shows the activity's filter control only while the presenter holds items.
 * The host activity is cast to ActivityCallbacks in onAttach, so a host that does not implement it
 * throws. No-results and empty-favorites states hide the control only while this fragment is
 * visible.
 */
package gallery

import analytics.AnalyticsTracker2
import android.content.Context
import app.callbacks.ActivityCallbacks
import catalog.list.GalleryFragment
import app.placedetails.EventListView

class GalleryItemsFragment : GalleryFragment(), EventListView {

    private var listener: ActivityCallbacks? = null

    override fun showItems(items: List<*>, isReset: Boolean)
    {
        super.showItems(items, isReset)
        // An empty batch leaves the filter state unchanged.
        if (items.isEmpty()) {
            return
        }
        listener?.setFilterVisible(presenter.itemCount > 0)
    }

    override fun showNoMatchingResults()
    {
        super.showNoMatchingResults()
        if (!isVisible) {
            return
        }
        listener?.setFilterVisible(false)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker2.trackJalvoVoGalleriesScreen(this)
        // Recomputes visibility on every resume, since the item count may have changed while
        // paused.
        listener?.setFilterVisible(presenter.itemCount > 0)
    }

    override fun showEmptyFavorites() {
        super.showEmptyFavorites()
        if (!isVisible) {
            return
        }
        listener?.setFilterVisible(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as ActivityCallbacks
    }

    fun onDataBound() {

    }
}
