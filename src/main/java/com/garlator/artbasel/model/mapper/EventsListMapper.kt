/*
 * Maps a list of server events to JEvent objects in the same order, using one EventMapper for the
 * whole list.
 */
package com.garlator.artbasel.model.mapper

import com.garlator.artbasel.feature.event.model.JsonEvent
import com.garlator.artbasel.model.JEvent
import mapping.Mapper

/* This mapper returns a JEvent list */
class EventsListMapper : Mapper<List<JsonEvent>, List<JEvent>> {

    override fun apply(jsonEvents: List<JsonEvent>): List<JEvent> {
        val events = ArrayList<JEvent>()
        // Shared by every event in this call; each event resets its label permission.
        val mapper = EventMapper()
        jsonEvents.forEach { jsonEvent ->
            events.add(mapper.apply(jsonEvent))
        }
        return events
    }
}
