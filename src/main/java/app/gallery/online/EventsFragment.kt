/*
 * Drives an events catalogue screen built on EventsCatalogueFragment. A save request opens a
 * transparent collection activity in popup mode for logged-in users and onboarding for everyone
 * else. Sharing sends the chosen event's share URL as plain text through the system chooser. When
 * the view is created, the application's open-labels-first flag is cleared and the filters are
 * hidden. Filters come from the short event filter set for the current selections.
 */
package app.gallery.online

import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import app.callbacks.EventsCatalogueFragment
import app.ext.requireArgs
import app.intents.CollectionIntents
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.ovr.filters.Filters
import com.garlator.artbasel.feature.ovr.filters.OvrFilterFactory
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.createEventShareURL

class EventsFragment : EventsCatalogueFragment() {

    // This list has no empty state to refresh
    override fun refreshEmptyState() {

    }

    override fun onShareItems(elementId: String?) {
        val userLoggedIn = localization.isUserLoggedIn()
        if(userLoggedIn) {
            // The element ids are passed on unchanged as the comma-separated id list, and the
            // collection type is the item type currently selected.
            val bundle = CollectionBundle(
                collectionMode = CollectionMode.SAVE_TO_POPUP_MODE,
                artBaselType = getSelectedItemType(),
                commaSeparatedIds = elementId)
            // Request code 111 identifies this result for any onActivityResult handler.
            startActivityForResult(CollectionIntents.newTransparentIntent(context, bundle), 111)
        }else{
            startOnBoarding()
        }
    }



    override fun onItemShare(itemPos: Int) {
        if(itemPos >= 0)
        {
            // The event comes from the pin dialog's selected position, so itemPos only decides
            // whether anything is shared: any negative value shares nothing.
            val show = eventsAdapter.getItem(mPinDialog.selectedPosition.toInt()) as JEvent?
            val activity = activity
            if (show != null && activity != null) {
                ShareCompat.IntentBuilder.from(activity)
                    .setText(show.createEventShareURL())
                    .setType("text/plain")
                    .startChooser()
            }
        }
    }


    /**
     * The title is read from the fragment arguments and falls back to an empty string when the key
     * is absent.
     */
    override fun getAppName(): String = requireArgs().getString("ARG_TITLE_NAME") ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ArtBaselApplication.get()?.setNeedOpenLabelsFirst(false)
        hideFilters()
    }

    override fun buildFilters(): Filters {
        return OvrFilterFactory().buildShortEventFilters(filterSelections)
    }
}
