/*
 * Drives the event-detail toolbar menu as the ScreenView of an EventDetailPresenter that it
 * creates and injects itself. setupMenu inflates the menu, registers for the lifecycle, sets
 * accessibility descriptions and attaches the presenter. On ON_DESTROY it detaches the presenter,
 * clears its tasks and drops the menu. Presenter callbacks map to menu actions: share visibility
 * toggles the share item, the URL passed to showError opens a plain-text share chooser, and
 * showContent posts a content request on the event bus.
 */
package app.eventdetail

import android.app.Activity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.app.ShareCompat
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.di4.ViewComponents
import app.di5.AppContextModule
import app.di5.EventModule
import app.di5.NetworkBuilder
import app.events.EventBusProvider
import app.events.MapEvent
import app.favorites.FavoritesProvider
import app.placedetails.ConfigHolder
import app.placedetails.StateConfig
import app.security2.weakReference
import com.mch.artbasel.R
import localization.AccessibilityStrings

class EventMenuController(activity: Activity) : LifecycleObserver, ScreenView {
    private var lifecycle: Lifecycle? = null
    /**
     * Held weakly; calls that need the activity do nothing once it has been collected.
     */
    private val host: Activity? by weakReference(activity)
    /**
     * Declared after host, so the weak reference is already set when createPresenter reads it
     * during construction.
     */
    private var presenter = createPresenter()
    private var config = ConfigHolder(StateConfig.DefaultStateConfig())
    private var menu: Menu? = null

    /**
     * Until this runs, menu is null, so share visibility and content descriptions have no items to
     * act on.
     */
    fun setupMenu(lifecycle: Lifecycle, menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_event_detail, menu)
        this.menu = menu
        lifecycle.addObserver(this)
        updateContentDescriptions()
        presenter.attach(this)
    }

    override fun onConnectivityChanged(connected: Boolean) {

    }

    override fun setEmptyState(isEmpty: Boolean) {
    }

    override fun setRefreshing(visible: Boolean) {
        findShareItem()?.isVisible = visible
    }

    override fun showContent() {
        EventBusProvider.getEventBus().post(MapEvent.ContentRequested)
    }

    /**
     * Receives the share URL from EventDetailPresenter.shareEvent and opens a plain-text chooser
     * with it as the text. Nothing happens if the activity is gone.
     */
    override fun showError(url: String) {
        host?.apply {
            ShareCompat.IntentBuilder.from(this)
                .setText(url)
                .setType("text/plain")
                .startChooser()
        }
    }

    private fun updateContentDescriptions() {
        findShareItem()?.let {
            MenuItemCompat.setContentDescription(it, AccessibilityStrings.getLabelWithHint("shareButtonVoiceOver"))
        }
        findCollectionItem()?.let {
            MenuItemCompat.setContentDescription(it, AccessibilityStrings.getLabelWithHint("addToCollectionButtonVoiceOver"))
        }
    }

    /**
     * Invoked by the lifecycle this controller registered with in setupMenu.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        lifecycle?.removeObserver(this)
        presenter.detach()
        presenter.clearTasks()
        menu = null
    }

    private fun createPresenter(): EventDetailPresenter {
        val presenter = EventDetailPresenter()
        // The non-null assertion throws if the activity is already gone, so construction needs a
        // live activity.
        val app = host?.application!!
        ViewComponents.builder()
            .setAppModule(AppContextModule(app))
            .setClientDecorator(NetworkBuilder(host).withAuth().withCache().build().buildClient())
            .setFavoritesProvider(FavoritesProvider.getInstance(host))
            .setEventModule(EventModule())
            .build().injectEventDetail(presenter)
        return presenter
    }

    /**
     * Share is handed to the presenter and consumed. The collection item is consumed with no
     * action. Any other id, including null, returns false so the caller handles it.
     */
    fun handleMenuItemSelected(itemId: Int?): Boolean = when (itemId) {
        R.id.action_share -> presenter.shareEvent().let { true }
        R.id.action_collection -> true
        else -> false
    }

    private fun findCollectionItem(): MenuItem? = menu?.findItem(R.id.action_collection)
    private fun findShareItem(): MenuItem? = menu?.findItem(R.id.action_share)
}
