/*
 * Holds a filter's entity type and its list of code/value option pairs.
 */
package com.garlator.artbasel.feature.event.model

data class JsonFilters(
    var entityType: String,

    val options: List<JsonFiltersOptions>
)
