/*
 * Builds a JOrganizer from a server organiser's id and organiser field, and gives null when no
 * organiser is present.
 */
package com.garlator.artbasel.model.mapper

import com.garlator.artbasel.feature.event.model.JsonEventOrganizer
import com.garlator.artbasel.model.JOrganizer

class EventOrganizerMapper {
    fun apply(jsonOrganizer: JsonEventOrganizer?): JOrganizer? {
        return jsonOrganizer?.let {
            JOrganizer(
                jsonOrganizer.id,
                jsonOrganizer.organiser
            )
        }

    }
}
