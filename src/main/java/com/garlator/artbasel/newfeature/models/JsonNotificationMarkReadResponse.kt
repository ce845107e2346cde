/*
 * An entity type paired with ids of that type.
 */
package com.garlator.artbasel.newfeature.models

data class JsonNotificationMarkReadResponse(
    val entityType: String,
    val entityIds: List<String>,
) {
}
