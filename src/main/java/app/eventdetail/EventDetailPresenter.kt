/*
 * Handles the toolbar actions of an event's detail screen. It tracks the current event from bus
 * updates, toggles the event's place in the favorites collection, and shares its URL. Once
 * constructed it listens on the shared event bus: MapEvent.Updated swaps the event and refreshes
 * share visibility, and collection and connectivity events go to the methods below. The repository
 * must be set before any collection call. Results go to the attached model cast as ScreenView,
 * which may be null.
 */
package app.eventdetail

import analytics.AnalyticsTracker2
import app.analytics.CollectionItemAdded
import app.analytics.CollectionItemUpdated
import app.analytics.EventShared
import app.events.EventBusProvider
import app.events.MapEvent
import app.favorites.FavoriteRepository
import app.presenter.TaskViewModel
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget
import com.garlator.artbasel.model.JEvent
import com.garlator.artbasel.model.enums.ArtBaselType
import io.reactivex.android.schedulers.AndroidSchedulers

class EventDetailPresenter : TaskViewModel() {
    /**
     * Null until the first MapEvent.Updated arrives; every action returns early while it is null.
     */
    private var event: JEvent? = null
    lateinit var repository: FavoriteRepository

    init {
        // Bus events are handled on the scheduler from AndroidSchedulers.mainThread(), and the subscription is held as a
        // task of this view model.
        addTask {
            EventBusProvider.getEventBus().getSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (it) {
                        is MapEvent.Updated -> {
                            event = it.event
                            refreshShareButton()
                        }

                        is MapEvent.AddToCollection -> onCollectionToggleRequested()
                        is MapEvent.ToggleCollection -> toggleCollection()

                        is MapEvent.ConnectionUpdated -> {
                            (model as ScreenView?)?.onConnectivityChanged(it.isConnected)
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Add-only: an event already in the collection is left unchanged. The result of setFavorite is
     * ignored here, so the view gets no update and no analytics are sent.
     */
    private fun onCollectionToggleRequested() {
        val event = event ?: return
        val id = event.id
        if (!isInCollection(id)) {
            repository.setFavorite(CatalogTarget.Event(id), true)
        }
    }

    /**
     * Picks the analytics event from the repository's state at the time of the call:
     * CollectionItemUpdated when the id is a favorite, CollectionItemAdded otherwise.
     */
    private fun dispatchCollectionChange(id: Long, exhibition: Boolean) {
        AnalyticsTracker2.track(if (isInCollection(id)) {
            CollectionItemUpdated(id, exhibition)
        } else {
            CollectionItemAdded(id, exhibition)
        })
    }

    private fun isInCollection(id: Long) = repository.isFavorite(id, ArtBaselType.EVENT)

    private fun updateCollection(id: Long, target: Boolean, exhibition: Boolean) {
        // When setFavorite succeeds, the view receives the new membership through setEmptyState
        // and analytics are sent. Otherwise the view is only told to showContent.
        if (repository.setFavorite(CatalogTarget.Event(id), target)) {
            (model as ScreenView?)?.setEmptyState(target)
            dispatchCollectionChange(id, exhibition)
        } else {
            (model as ScreenView?)?.showContent()
        }
    }

    /**
     * The target is the inverse of current membership. For example, an event not yet in the
     * collection is sent with target true.
     */
    fun toggleCollection() {
        val event = event ?: return
        updateCollection(
            id = event.id,
            target = !isInCollection(event.id),
            exhibition = event.exhibition
        )
    }

    /**
     * The share tap is always tracked. The URL goes to the view, and EventShared is tracked, only
     * when shareUrl is non-null.
     */
    fun shareEvent() {
        val event = event ?: return
        AnalyticsTracker2.trackEventWithId(
            "event_id",
            event.id.toString(),
            "events_share_navBar",
            "Nav bar: Share"
        )
        event.shareUrl?.also {
            (model as ScreenView?)?.showError(it)
            AnalyticsTracker2.track(
                EventShared(
                    eventId = event.id,
                    exhibition = event.exhibition
                )
            )
        }
    }

    private fun updateShareVisibility() {
        (model as ScreenView?)?.apply {
            // Visible only when shareUrl holds non-blank text. A null event or null URL gives
            // false.
            setRefreshing(!event?.shareUrl.isNullOrBlank())
        }
    }

    private fun refreshShareButton() {
        updateShareVisibility()
    }

    override fun onBind() {
    }

    /**
     * Public entry point that re-evaluates share visibility for the current event.
     */
    fun refresh() {
        refreshShareButton()
    }
}
