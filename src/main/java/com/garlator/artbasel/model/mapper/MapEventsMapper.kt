/*
 * Combines an event map response's location groups with its events, mapped by EventsListMapper,
 * into one MapEvents value.
 */
package com.garlator.artbasel.model.mapper

import com.garlator.artbasel.feature.event.model.MapEvents
import com.garlator.artbasel.model.map.EventMapResponse
import mapping.Mapper

class MapEventsMapper: Mapper<EventMapResponse, MapEvents> {

    override fun apply(response: EventMapResponse): MapEvents {
        val responseLocations = response.groups
        // The !! throws a NullPointerException when events is null.
        val events = EventsListMapper().apply(response.events!!)
        return MapEvents(responseLocations, events)
    }

}
