/*
 * Wraps a mutable list of notification entries in a data class.
 */
package com.garlator.artbasel.newfeature.models

data class DeletedNotificationItems(
        var list: ArrayList<JsonNotificationListResponse>
) {
}
