/*
 * Combines a combined map response's location groups with its items, mapped by
 * AllEntityListMapper, into one MapEvents value.
 */
package com.garlator.artbasel.model.mapper

import com.garlator.artbasel.feature.event.model.MapEvents
import com.garlator.artbasel.model.map.CombinedMapResponse
import mapping.Mapper

class MapDataMapper: Mapper<CombinedMapResponse, MapEvents> {

    override fun apply(response: CombinedMapResponse): MapEvents {
        val responseLocations = response.groups
        // The !! throws a NullPointerException when items is null.
        val events = AllEntityListMapper().apply(response.items!!)
        return MapEvents(responseLocations, events)
    }

}
