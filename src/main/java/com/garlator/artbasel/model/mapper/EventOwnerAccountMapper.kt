package com.garlator.artbasel.model.mapper

import com.garlator.artbasel.feature.event.model.JsonOwnerAccount
import com.garlator.artbasel.model.JOwnerAccount

class EventOwnerAccountMapper {
    /**
     * A null account maps to null, so ownerAccount stays null instead of holding an empty account.
     */
    fun apply(jOwnerAccount: JsonOwnerAccount?): JOwnerAccount? {
        return jOwnerAccount?.let {
            JOwnerAccount(
                jOwnerAccount.id,
                jOwnerAccount.name,
                jOwnerAccount.galleryId,
                jOwnerAccount.imageUrl,
                jOwnerAccount.link
            )
        }
    }
}
