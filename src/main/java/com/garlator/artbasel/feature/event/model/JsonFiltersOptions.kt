/*
 * Holds one code and value pair, each null when not supplied.
 */
package com.garlator.artbasel.feature.event.model

data class JsonFiltersOptions(
    var code: String? = null,
    var value: String? = null
)
