/*
 * Describes a user who recommends places, with optional profile details, a count of
 * recommendations and an optional attached recommendation.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.json.model.JsonModel

data class JsonRecommender(
    val userId: String,
    val userName: String?,
    val userJobTitle: String?,
    val userCompanyName: String?,
    var userProfileUrl: String?,
    val numberOfRecommendations: Int,
    var myRecommendation: Boolean = false,
    val recommendation: JsonMyRecommendation? = null
) : JsonModel {
    companion object {
        /**
         * Builds the current user's own entry from a profile: userId is the given userCrmId, the
         * count starts at 0, myRecommendation is true and no recommendation is attached.
         */
        fun userAsRecommender(userCrmId: String, profile: JsonProfile) = JsonRecommender(
            userId = userCrmId,
            userName = profile.getFullName(),
            userJobTitle = profile.jobTitle,
            userCompanyName = profile.companyName,
            userProfileUrl = profile.profileImage,
            numberOfRecommendations = 0,
            myRecommendation = true,
            recommendation = null
        )
    }
}
