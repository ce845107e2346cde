/*
 * Copies a server owner account's id, name, gallery id, image URL and link into a JOwnerAccount. A
 * null input gives null, so events without an owner pass through.
 */
package com.garlator.artbasel.model.mapper

import com.garlator.artbasel.feature.event.model.JsonOwnerAccount
import com.garlator.artbasel.model.JOwnerAccount

class EventOwnerAccountMapper {
    fun apply(jsonOwnerAccount: JsonOwnerAccount?): JOwnerAccount? {
        return jsonOwnerAccount?.let {
            JOwnerAccount(
                jsonOwnerAccount.id,
                jsonOwnerAccount.name,
                jsonOwnerAccount.galleryId,
                jsonOwnerAccount.imageUrl,
                jsonOwnerAccount.link
            )
        }
    }
}
