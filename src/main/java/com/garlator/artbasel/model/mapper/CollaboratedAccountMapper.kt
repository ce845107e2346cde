/*
 * Converts the JSON accounts of collaborators into owner accounts through one
 * EventOwnerAccountMapper and keeps their order; a null input gives an empty list.
 */
package com.garlator.artbasel.model.mapper

import com.garlator.artbasel.feature.event.model.JsonOwnerAccount
import com.garlator.artbasel.model.JOwnerAccount

class CollaboratedAccountMapper {
    private val eventOwnerAccountMapper: EventOwnerAccountMapper = EventOwnerAccountMapper()

    fun apply(jsonOwnerAccounts: List<JsonOwnerAccount>?): ArrayList<JOwnerAccount> {

        val listOfCollaborators: ArrayList<JOwnerAccount> = ArrayList<JOwnerAccount>()

        if (jsonOwnerAccounts != null) {
            for (hostedByAccount in jsonOwnerAccounts) {

                val ownerAccount = eventOwnerAccountMapper.apply(hostedByAccount)

                // A null result from the owner account mapper throws here, so no null reaches the
                // list.
                listOfCollaborators.add(ownerAccount!!)

            }
        }

        return listOfCollaborators

    }
}
