/*
 * Sends details-viewed, favorited, unfavorited and shared events for a single catalog item to
 * analytics, each tagged with that item's type and id.
 */
package app.ui.common

import analytics.AnalyticsTracker2
import com.garlator.artbasel.feature.onlinecatalog.details.CatalogTarget

/**
 * Reports item actions to analytics
 */
open class ItemActionsPresenter(private val item: CatalogTarget) {

    open fun trackDetailsViewed() {
        AnalyticsTracker2.trackCatalogDetailsViewed(item.type, item.id)
    }

    open fun trackFavorited() {
        AnalyticsTracker2.trackCatalogItemFavorited(item.type, item.id)
    }

    /**
     * Only records the share event; no sharing happens here.
     */
    open fun shareItem() {
        AnalyticsTracker2.trackCatalogItemShared(item.type, item.id)
    }

    open fun trackUnfavorited() {
        AnalyticsTracker2.trackCatalogItemUnfavorited(item.type, item.id)
    }

}
