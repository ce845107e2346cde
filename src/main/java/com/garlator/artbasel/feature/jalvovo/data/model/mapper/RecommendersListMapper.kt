/*
 * Maps each Gson recommender to a JRecommender with one reused RecommenderMapper, keeping input
 * order; an empty input yields an empty list.
 */
package com.garlator.artbasel.feature.jalvovo.data.model.mapper

import com.garlator.artbasel.feature.jalvovo.data.model.JRecommender
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommender

import io.reactivex.functions.Function

internal class RecommendersListMapper : Function<List<JsonRecommender>, List<JRecommender>> {
    override fun apply(jsonRecommenders: List<JsonRecommender>): List<JRecommender> {
        val list = mutableListOf<JRecommender>()
        val mapper = RecommenderMapper()
        jsonRecommenders.forEach { list.add(mapper.apply(it)) }
        return list
    }

}
