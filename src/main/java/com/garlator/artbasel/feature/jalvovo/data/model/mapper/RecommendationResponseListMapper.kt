/*
 * Unwraps a paged JSON list and maps each item with one shared RecommendationMapper, keeping
 * order. An unsupported item type aborts the whole list with an exception.
 */
package com.garlator.artbasel.feature.jalvovo.data.model.mapper

import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommendation
import com.garlator.artbasel.newfeature.models.JSONResponseList

import io.reactivex.functions.Function

class RecommendationResponseListMapper : Function<JSONResponseList<JsonRecommendation>, List<JRecommendation>> {

    override fun apply(response: JSONResponseList<JsonRecommendation>): List<JRecommendation> {
        // One mapper is reused for all items, since it holds no state.
        val mapper = RecommendationMapper()

        return response.items.map { recommendation -> mapper.apply(recommendation) }
    }

}
