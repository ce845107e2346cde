/*
 * Builds lists of JRecommendation from two sources: server recommendations made by others, and
 * Places autocomplete predictions. Server items go through RecommendationMapper one by one.
 * Predictions are filled in directly, with no category, recommenders or comment.
 */
package com.garlator.artbasel.feature.jalvovo.data.model.mapper

import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JsonOthersRecommendation
import com.garlator.artbasel.model.java.JVenueCategory
import com.google.android.libraries.places.api.model.AutocompletePrediction

import io.reactivex.functions.Function

internal class RecommendationsListMapper : Function<List<JsonOthersRecommendation>, List<JRecommendation>> {

    /**
     * Predictions carry no server id, so id is 0 and the secondary text becomes the
     * address.
     */
    fun applyFromPredictions(predictions: List<AutocompletePrediction>): List<JRecommendation> {
        // Passing null as the style gives plain text, with no highlighting of the matched query.
        return predictions.mapTo(mutableListOf()) { prediction ->
            JRecommendation(
                    id = 0,
                    placeId = prediction.placeId,
                    name = prediction.getPrimaryText(null).toString(),
                    addressName = prediction.getSecondaryText(null).toString(),
                    category = JVenueCategory.None,
                    recommenders = null,
                    comment = null
            )
        }
    }

    /**
     * Every item is a JsonOthersRecommendation, so each takes RecommendationMapper's others
     * branch; an empty input gives an empty list.
     */
    override fun apply(jsonRecommendations: List<JsonOthersRecommendation>): List<JRecommendation> {
        val list = mutableListOf<JRecommendation>()
        val mapper = RecommendationMapper()
        jsonRecommendations.forEach { list.add(mapper.apply(it)) }
        return list
    }


}
