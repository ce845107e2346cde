/*
 * Chooses the event-list presenter from an event type's numeric category, passing on the city,
 * account or relay that each presenter takes. Categories 6 and 10, and any other unlisted value,
 * throw IllegalStateException.
 */
package app.event.list

import com.garlator.artbasel.model.JEventType
import app.artwork.EventSortLoader
import showroom.filter.events.FilterActionRelay

class EventPresenterFactory {


    fun create(eventType: JEventType, hideFavoritesRelay: FilterActionRelay? = null): BaseEventPresenter {
        return when (eventType.category) {
            0 -> FirstPageEventPresenter(eventType.cityId, hideFavoritesRelay)
            // Only the city id is passed for these categories, so filter actions from the relay
            // never reach them.
            1, 2 -> FilterEventsSource(eventType.cityId)
            // A missing account id is passed on as an empty string; the same holds for category 7.
            3 -> AccountEventsSource(eventType.accountId ?: "", hideFavoritesRelay)
            // Category 4 drops the type's city id and turns on sendFirstPageOnly.
            4 -> FirstPageEventPresenter(hideFavoritesRelay = hideFavoritesRelay, sendFirstPageOnly = true)
            5 -> SingleEventSource(null)
            7 -> OnlineEventsSource(eventType.accountId ?: "",  hideFavoritesRelay)
            // The category itself is passed on so one presenter serves both 8 and 9.
            8, 9 -> SortedEventsSource(cityId = eventType.cityId, category = eventType.category)
            11 -> EventSortLoader(eventType.id, eventType.accountId)
            12 -> SimpleEventPresenter(eventType.cityId, hideFavoritesRelay)
            13 -> SingleEventSource(102900000)
            14 -> SingleEventSource(102900002)
            15 -> SingleEventSource(102900004)
            else -> throw IllegalStateException("Can not handle event type special case: ${eventType.category}")
        }
    }
}
