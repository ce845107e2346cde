/*
 * Runs the events catalogue list with extra behaviour: once its presenter exists it applies an
 * optional module parcel from the arguments, and it narrows loaded filters to filter groups. It
 * also keeps the map menu item in step with the list's empty and error states. The menu controller
 * exists only after onCreateMenuItems, so showEmptyState and showError leave the menu alone until
 * then. Saving items opens a transparent collection screen for logged-in users and onboarding for
 * everyone else, while single-item sharing sends a plain-text URL through a chooser.
 */
package events

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.app.ShareCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.callbacks.EventsCatalogueFragment
import app.intents.CollectionIntents
import app.event.list.BaseEventPresenter
import com.garlator.artbasel.feature.content.modules.AppEventModule
import com.garlator.artbasel.json.model.JsonFilterGroup
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.collections.CollectionBundle
import com.garlator.artbasel.model.collections.CollectionMode
import com.garlator.artbasel.model.createEventShareURL
import online.braterio.teaser.MapMenuController
import online.braterio.teaser.MapMenuFactory
import app.ext.argumentsOf
import app.ext.contextOf

internal class EventsListFragment : EventsCatalogueFragment() {
    private var menuController: MapMenuController? = null

    override fun onPresenterCreated(eventsPresenter: BaseEventPresenter) {
        super.onPresenterCreated(eventsPresenter)
        // The module filter is applied only when the "ARG_APP_EVENT_MODULE" parcel is present;
        // without it the presenter keeps its own filters.
        argumentsOf(this).getParcelable<AppEventModule>("ARG_APP_EVENT_MODULE")
            ?.let(eventsPresenter::applyModuleFilters)
    }

    override fun onFiltersLoaded(filters: List<*>) {
        super.onFiltersLoaded(filters)
        // filterIsInstance makes a new list, so applyFilters never changes the list the presenter
        // passed in.
        applyFilters(filters.filterIsInstance<JsonFilterGroup>())
    }

    override fun showEmptyState(empty: Boolean) {
        super.showEmptyState(empty)
        // The menu item is visible only while the list has content. A null controller, before the
        // menu is built, skips the call.
        menuController?.setMenuItemVisible(!empty)
    }

    override fun onShareItems(elementId: String?) {
        if (localization.isUserLoggedIn()) {
            // A null elementId is passed on unchanged as commaSeparatedIds.
            val bundle = CollectionBundle(
                collectionMode = CollectionMode.SAVE_TO_POPUP_MODE,
                artBaselType = getSelectedItemType(),
                commaSeparatedIds = elementId,
            )
            // The result comes back under request code 111, so any result handling must match that
            // number.
            startActivityForResult(
                CollectionIntents.newTransparentIntent(context, bundle),
                111
            )
        } else {
            // A user who is not logged in gets onboarding and no collection screen.
            startOnBoarding()
        }
    }

    override fun onItemShare(itemPos: Int) {
        if (itemPos >= 0) {
            // itemPos is only checked for sign; the item shared is the one at
            // mPinDialog.selectedPosition. A null item or detached activity skips sharing.
            val event = eventsAdapter.getItem(mPinDialog.selectedPosition.toInt()) as JEvent?
            val activity: FragmentActivity? = getActivity()
            if (event != null && activity != null) {
                ShareCompat.IntentBuilder.from(activity)
                    .setText(event.createEventShareURL())
                    .setType("text/plain")
                    .startChooser()
            }
        }
    }

    override fun onCreateMenuItems(menu: Menu, inflater: MenuInflater, menuLifecycle: Lifecycle) {
        menuController = MapMenuFactory.create(
            contextOf(this),
            menu,
            inflater,
            menuLifecycle,
        )
    }

    override fun showError(error: Throwable?) {
        super.showError(error)
        // An error hides the menu item whatever the empty state was. A later showEmptyState(false)
        // makes it visible again.
        menuController?.setMenuItemVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment gets options-menu callbacks only after this call.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the filter UI. Filter groups from onFiltersLoaded are still applied.
        hideFilters()
    }
}
