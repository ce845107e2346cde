/*
 * Unwraps a paged JSON recommenders response and hands its items to RecommendersListMapper, giving
 * one JRecommender per item in the same order.
 */
package com.garlator.artbasel.feature.jalvovo.data.model.mapper

import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommender
import com.garlator.artbasel.newfeature.models.JSONResponseList

import io.reactivex.functions.Function

class RecommendersJSONResponseMapper : Function<JSONResponseList<JsonRecommender>, List<JRecommender>> {
    override fun apply(jsonRecommenders: JSONResponseList<JsonRecommender>): List<JRecommender> {
        return RecommendersListMapper().apply(jsonRecommenders.items)
    }
}
