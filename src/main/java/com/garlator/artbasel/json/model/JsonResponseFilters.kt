/*
 * Holds a possibly null list of filter groups from a response.
 */
package com.garlator.artbasel.json.model

data class JsonResponseFilters (
        val filters:  List<JsonFilterGroup>?
)
