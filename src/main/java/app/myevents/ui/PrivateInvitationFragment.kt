/*
 * Event catalogue for one invitation category that marks entries whose ids arrive from a
 * notifications-count view model. The view model is created and injected in onCreate and started
 * in onStart. Its latest id list is cached so it can be applied again each time a new batch of
 * events loads. Sharing opens the system chooser with the event's share URL, and saving to a
 * collection needs a logged-in user.
 */
package app.myevents.ui

import android.os.Bundle
import androidx.core.app.ShareCompat
import androidx.lifecycle.ViewModelProvider
import app.callbacks.EventsCatalogueFragment
import app.ext.requireArtBaselApplication
import app.injection.EventsNotificationsCountViewModel
import app.intents.CollectionIntents
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.createEventShareURL

/**
 * Lists private invitations and marks the ones that have notifications.
 */
class PrivateInvitationFragment : EventsCatalogueFragment() {

    private lateinit var mEventsNotificationsCountViewModel: EventsNotificationsCountViewModel
    /**
     * Null until the first non-null emission; null emissions are ignored and keep the previous
     * list.
     */
    private var cachedItems: List<String>? = null

    private fun setupNotificationsObserver() {
        mEventsNotificationsCountViewModel = ViewModelProvider(this).get(EventsNotificationsCountViewModel::class.java)
        // Injection is skipped when there is no activity or no app component.
        activity?.requireArtBaselApplication()?.appComponentOrNull()?.injectNotificationsCount(mEventsNotificationsCountViewModel)
        // Observed with the fragment as owner, so updates arrive only while the fragment is at
        // least started.
        mEventsNotificationsCountViewModel.entityIdsLiveData.observe(this) {
            it?.let { items ->
                cachedItems = items
                eventsAdapter.markNotifications(items)
            }
        }
    }

    override fun onEventsLoaded(items: List<*>, isCachedData: Boolean) {
        super.onEventsLoaded(items, isCachedData)
        cachedItems?.let {
            eventsAdapter.markNotifications(it)
        }
    }

    override fun onShareItems(elementId: String?) {
        if (localization.isUserLoggedIn()) {
            val bundle = CollectionBundle(
                    collectionMode = CollectionMode.SAVE_TO_POPUP_MODE,
                    artBaselType = getSelectedItemType(),
                    commaSeparatedIds = elementId
            )
            startActivityForResult(CollectionIntents.newTransparentIntent(context, bundle), 111)
        } else {
            startOnBoarding()
        }
    }

    override fun onItemShare(itemPos: Int) {
        if (itemPos >= 0) {
            // Reads the item at the pin dialog's selected position; itemPos only decides whether a
            // share happens.
            val jEvent = eventsAdapter.getItem(mPinDialog.selectedPosition.toInt()) as JEvent?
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNotificationsObserver()
    }

    override fun onStart() {
        super.onStart()
        mEventsNotificationsCountViewModel.start()
    }

}
