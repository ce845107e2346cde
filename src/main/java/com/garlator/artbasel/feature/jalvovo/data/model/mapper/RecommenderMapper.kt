package com.garlator.artbasel.feature.jalvovo.data.model.mapper

import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommender

import io.reactivex.functions.Function

internal class RecommenderMapper : Function<JsonRecommender, JRecommender> {
    override fun apply(jsonRecommender: JsonRecommender): JRecommender {
        // comment stays null when the recommender has no nested recommendation.
        return JRecommender(
                userId = jsonRecommender.userId,
                userName = jsonRecommender.userName,
                userJobTitle = jsonRecommender.userJobTitle,
                userCompanyName = jsonRecommender.userCompanyName,
                userProfileImageUrl = jsonRecommender.userProfileUrl,
                numberOfRecomms = jsonRecommender.numberOfRecommendations,
                isMine = jsonRecommender.myRecommendation,
                comment = jsonRecommender.recommendation?.comment
        )
    }
}
