/*
 * Event catalogue screen that adds analytics to the pin dialog's long-press actions and carries
 * out their share and save-to-collection steps. Each long-press action first closes the press
 * timer through recordLongPressDuration, then logs its own event keyed by the element id. Saving
 * to a collection needs a logged-in user; otherwise onboarding starts instead. Filters from the
 * base class are narrowed to JsonFilterGroup entries before being applied.
 */
package app.myevents.ui

import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import app.callbacks.EventsCatalogueFragment
import app.intents.CollectionIntents
import analytics.AnalyticsTracker2
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.json.model.JsonFilterGroup
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.createEventShareURL
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import java.util.concurrent.TimeUnit

class EventListFragment : EventsCatalogueFragment() {

    /**
     * A press start time of 0 means no press is being timed, and it is reset to 0 after reading so
     * each press is reported once. Example: a start of 1000 ms and a current time of 4500 ms give
     * an offset of 3500, which toSeconds truncates to 3.
     */
    private fun recordLongPressDuration(elementId: String?) {
        if (mPinDialog.pressStartTime != 0L) {
            val offset = System.currentTimeMillis() - mPinDialog.pressStartTime
            val duration = TimeUnit.MILLISECONDS.toSeconds(offset)
            mPinDialog.pressStartTime = 0
            // A null id still clears the timer but logs nothing.
            elementId?.let {
                AnalyticsTracker2.trackLongPress("event_id", it, "events_longPress_duration", duration)
            }
        }
    }

    override fun onAddToCollection(elementId: String?) {
        recordLongPressDuration(elementId)
        elementId?.let {
            AnalyticsTracker2.trackEventWithId(
                    "event_id",
                    it,
                    "events_longPress_noOptionSelected",
                    "Long Press: No Option Selected"
            )
        }
    }

    override fun onFiltersLoaded(filters: List<*>) {
        super.onFiltersLoaded(filters)
        // filterIsInstance keeps only JsonFilterGroup entries from the untyped list, dropping
        // nulls and any other type.
        applyFilters(filters.filterIsInstance<JsonFilterGroup>())
    }

    override fun onShareItems(elementId: String?) {
        recordLongPressDuration(elementId)
        elementId?.let {
            AnalyticsTracker2.trackEventWithId(
                    "event_id",
                    it,
                    "events_addToCollection_longPress",
                    "Long Press: Add To Collection Success"
            )
        }
        // Logged-out users are sent to onboarding instead of the collection popup.
        if (localization.isUserLoggedIn()) {
            // The element id is passed unchanged as the comma-separated id list, together with the
            // current opening date-time id as subEntityId.
            val bundle = CollectionBundle(
                    collectionMode = CollectionMode.SAVE_TO_POPUP_MODE,
                    artBaselType = getSelectedItemType(), commaSeparatedIds = elementId, subEntityId = getOpeningDateTimeId()
            )
            startActivityForResult(CollectionIntents.newTransparentIntent(context, bundle), 111)
        } else {
            startOnBoarding()
        }
    }

    override fun onItemShare(itemPos: Int) {
        // The event is found by the pin dialog's selected position, not by itemPos; a null item
        // skips both the analytics and the share.
        val jEvent = eventsAdapter.getItem(mPinDialog.selectedPosition.toInt()) as JEvent?

        jEvent?.let {
            // Joining a one-element list gives just the id as text, so an id of 42 becomes "42".
            val elementId = listOf(it.id).joinToString(",")
            recordLongPressDuration(elementId)
            AnalyticsTracker2.trackEventWithId(
                    "event_id",
                    elementId,
                    "events_share_longPress",
                    "Long Press: Share"
            )
        }

        // A negative itemPos skips the share sheet, although the analytics above have already been
        // recorded.
        if (itemPos >= 0) {
            jEvent?.let {
                activity?.let { activity ->
                    ShareCompat.IntentBuilder
                            .from(activity)
                            .setText(createEventShareURL(it.id))
                            .setType("text/plain")
                            .startChooser()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ArtBaselApplication.instance?.enable(true)

        hideFilters()
    }
}
