/*
 * Routes artwork tracking and sharing actions. When the target carries a positive event id, each
 * action adds an event-specific analytics event, built with the artwork and event ids, to an
 * ActivityStore created for this instance. Otherwise the base ItemActionsPresenter behaviour runs.
 */
package artwork.details

import analytics.ActivityStore
import app.analytics.events.ArtworkDetailsViewedEvent
import app.analytics.events.ArtworkFavoritedEvent
import app.analytics.events.ArtworkSharedEvent
import app.analytics.events.ArtworkUnfavoritedEvent
import app.ui.common.ItemActionsPresenter
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget

class ArtworkReminderActions(item: CatalogTarget.ArtworkTarget) : ItemActionsPresenter(
  item
) {
  private val item: CatalogTarget.ArtworkTarget
  private val actionQueue: ActivityStore

  init {
    actionQueue = ActivityStore()
    this.item = item
  }

  override fun trackDetailsViewed() {
    // A null or non-positive eventId falls back to the base tracking; the viewed event also passes
    // item.hasPrice.
    if (item.eventId != null && item.eventId > 0) actionQueue.add(
      ArtworkDetailsViewedEvent(
        item.id,
        item.eventId,
        item.hasPrice
      )
    ) else super.trackDetailsViewed()
  }

  override fun trackFavorited() {
    if (item.eventId != null && item.eventId > 0) actionQueue.add(
      ArtworkFavoritedEvent(
        item.id,
        item.eventId
      )
    ) else super.trackFavorited()
  }

  /**
   * With a positive event id, only the shared event is recorded and the base shareItem is not
   * called.
   */
  override fun shareItem() {
    if (item.eventId != null && item.eventId > 0) actionQueue.add(
      ArtworkSharedEvent(
        item.id,
        item.eventId
      )
    ) else super.shareItem()
  }

  override fun trackUnfavorited() {
    if (item.eventId != null && item.eventId > 0) actionQueue.add(
      ArtworkUnfavoritedEvent(
        item.id,
        item.eventId
      )
    ) else super.trackUnfavorited()
  }
}
