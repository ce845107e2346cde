/*
 * Copies a Gson recommender into the domain JRecommender, renaming the user-prefixed fields;
 * myRecommendation and the count pass through unchanged.
 */
package com.garlator.artbasel.feature.jalvovo.data.model.mapper

import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommender

import io.reactivex.functions.Function

internal class RecommenderMapper : Function<JsonRecommender, JRecommender> {
    override fun apply(jsonRecommender: JsonRecommender): JRecommender {
        // The comment comes from the nested recommendation, so a recommender without one gets a
        // null comment rather than an error.
        return JRecommender(
                id = jsonRecommender.userId,
                name = jsonRecommender.userName,
                jobTitle = jsonRecommender.userJobTitle,
                companyName = jsonRecommender.userCompanyName,
                profileImage = jsonRecommender.userProfileUrl,
                recommendationsCount = jsonRecommender.numberOfRecommendations,
                myRecommendation = jsonRecommender.myRecommendation,
                comment = jsonRecommender.recommendation?.comment
        )
    }
}
