/*
 * Builds MapEvents from a map response. Groups pass through unchanged, while recommendations go
 * through RecommendationsListMapper and so through RecommendationMapper's others branch.
 */
package com.garlator.artbasel.feature.jalvovo.data.model.mapper

import com.garlator.artbasel.feature.event.model.MapEvents
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommendationsMapResponse

import io.reactivex.functions.Function

class MapRecommendationsMapper : Function<JsonRecommendationsMapResponse, MapEvents> {
    override fun apply(response: JsonRecommendationsMapResponse): MapEvents =
            MapEvents(response.groups, RecommendationsListMapper().apply(response.recommendations))
}
