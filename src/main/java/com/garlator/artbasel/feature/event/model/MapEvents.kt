/*
 * Pairs location groups with location marks; either list may be null.
 */
package com.garlator.artbasel.feature.event.model

import com.garlator.artbasel.model.interfaces.JLocationMark
import com.garlator.artbasel.model.java.JLocationGroup

data class MapEvents(val groups: List<JLocationGroup>?, val items: List<JLocationMark>?) {
    companion object {
        /**
         * Both lists are empty, not null.
         */
        fun empty() = MapEvents(mutableListOf(), mutableListOf())
    }
}
