/*
 * Pairs an entity id with its entity type, both as strings.
 */
package com.garlator.artbasel.model.response

data class FavoriteResponse(
    val entityId: String,
    val entityType: String
)
