/*
 * Bundles a JSON events list with its optional, possibly null filter list.
 */
package com.garlator.artbasel.feature.event.model

import com.garlator.artbasel.json.model.JsonResponseList

data class JsonEventResponse(val events: JsonResponseList<JsonEvent>, val filters: List<JsonFilters>?)
