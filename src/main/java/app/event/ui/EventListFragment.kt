/*
 * Shows the event list on top of the catalogue fragment and keeps the host activity's action items
 * in step with whether the list has content. The host must implement ActivityCallbacks, since
 * onAttach casts the context to it. Sharing builds a plain-text link for one event. Saving opens
 * the collection popup for logged-in users and onboarding for everyone else.
 */
package app.event.ui

import analytics.AnalyticsTracker2
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import app.callbacks.ActivityCallbacks
import app.callbacks.EventsCatalogueFragment
import app.intents.CollectionIntents
import app.placedetails.EventListView
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.createEventShareURL

class EventListFragment : EventsCatalogueFragment(), EventListView {
    private var listener: ActivityCallbacks? = null

    fun onReset() {}

    override fun showEmptyState(show: Boolean) {
        super.showEmptyState(show)
        // The check is skipped while the fragment is hidden, so an offscreen list cannot toggle
        // the host's actions; actions are hidden whenever the empty state is shown.
        if (isVisible) {
            listener?.setActionsVisible(!show)
        }
    }

    public override fun onShareItems(id: String?) {
        if (localization.isUserLoggedIn()) {
            // Request code 111 identifies this save-to-collection popup when its result comes
            // back.
            startActivityForResult(CollectionIntents.newTransparentIntent(context,
                CollectionBundle(null, CollectionMode.SAVE_TO_POPUP_MODE, getSelectedItemType(), id)),
                111)
        } else {
            run { // open onBoarding
                startOnBoarding()
            }
        }
    }

    override fun onItemShare(pos: Int) {
        if (pos >= 0) {
            // The shared item is taken from the pin dialog's selected position, and pos only
            // decides whether sharing happens at all; a null item or a detached activity ends it
            // silently.
            val item = eventsAdapter.getItem(mPinDialog.selectedPosition.toInt()) as JEvent?
            if (item == null) {
                return
            }
            val activity = activity
            if (activity != null) {
                ShareCompat.IntentBuilder.from(activity).setText(createEventShareURL(item.id))
                    .setType("text/plain").startChooser()
            }
        }
    }

    override fun onContentReady() {
        AnalyticsTracker2.trackEventsDetailScreen(this)
        // Actions stay visible only when the presenter reports at least one item.
        listener?.setActionsVisible(presenter.getItemCount() > 0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement ActivityCallbacks.
        listener = context as ActivityCallbacks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideFilters()
    }
}
