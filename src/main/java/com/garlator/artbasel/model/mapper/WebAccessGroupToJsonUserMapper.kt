/*
 * Builds a JsonUser for a fixed CRM id from a list of web access group strings. Each role flag is
 * set when the list contains the matching constant.
 */
package com.garlator.artbasel.model.mapper

import com.garlator.artbasel.feature.user.model.JsonUser
import mapping.Mapper

class WebAccessGroupToJsonUserMapper(
    private val userCrmId: String
) : Mapper<List<String>, JsonUser> {

    override fun apply(webAccessGroup: List<String>): JsonUser {
        // Matching uses exact, case-sensitive equality, so an empty list gives a user with every
        // flag false.
        return JsonUser(
            userCrmId,
            isVip = webAccessGroup.contains(VIP),
            isGallery = webAccessGroup.contains(GALLERY),
            isInsideMember = webAccessGroup.contains(INSIDE_PROGRAM),
            isRecommender = webAccessGroup.contains(RECOMMENDER)
        )
    }

    private companion object {
        private const val VIP = "VIP"
        private const val GALLERY = "Gallery"
        private const val INSIDE_PROGRAM = "2000036"
        private const val RECOMMENDER = "2000171"
    }


}
