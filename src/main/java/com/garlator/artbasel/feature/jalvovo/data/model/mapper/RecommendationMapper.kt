/*
 * Turns either kind of Gson recommendation into the single domain JRecommendation, choosing by
 * runtime type. Recommendations by others carry their place fields flat and bring a count and a
 * recommender list. The user's own recommendation nests its place and brings a comment instead,
 * with count 0 and an empty recommender list. In both cases the address is left null, and a
 * missing category or one whose lookup yields null becomes JVenueCategory.None. Any other subtype
 * throws UnsupportedOperationException, so list mappers feeding this must hold only the two
 * handled kinds.
 */
package com.garlator.artbasel.feature.jalvovo.data.model.mapper

import com.garlator.artbasel.feature.jalvovo.data.model.JRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JsonMyRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JsonOthersRecommendation
import com.garlator.artbasel.feature.jalvovo.data.model.JsonRecommendation
import com.garlator.artbasel.model.java.JVenueCategory

import io.reactivex.functions.Function

internal class RecommendationMapper : Function<JsonRecommendation, JRecommendation> {
    override fun apply(jsonRecommendation: JsonRecommendation): JRecommendation {
        // Smart cast: inside this branch the fields of JsonOthersRecommendation are readable
        // directly.
        return if (jsonRecommendation is JsonOthersRecommendation)
            // Null recommenders stay null here, unlike the empty list in the own branch, so
            // readers must handle both.
            JRecommendation(
                    id = jsonRecommendation.id,
                    placeId = jsonRecommendation.placeId,
                    name = jsonRecommendation.name,
                    addressName = null,
                    latitude = jsonRecommendation.latitude,
                    longitude = jsonRecommendation.longitude,
                    numberOfRecommendations = jsonRecommendation.numberOfRecommendations,
                    category = jsonRecommendation.category?.let { VenueCategoryMapper().apply(it) }
                            ?: JVenueCategory.None,
                    recommenders = jsonRecommendation.recommenders?.let { RecommendersListMapper().apply(it) },
                    comment = null
            )
        else if (jsonRecommendation is JsonMyRecommendation)
            JRecommendation(
                    id = jsonRecommendation.id,
                    placeId = jsonRecommendation.place.placeId,
                    name = jsonRecommendation.place.name,
                    addressName = null,
                    latitude = jsonRecommendation.place.latitude,
                    longitude = jsonRecommendation.place.longitude,
                    numberOfRecommendations = 0,
                    category = jsonRecommendation.category?.let { VenueCategoryMapper().apply(it) }
                            ?: JVenueCategory.None,
                    recommenders = emptyList(),
                    comment = jsonRecommendation.comment
            )
        else
            throw UnsupportedOperationException("This type of recommendation is not supported yet")
    }


}
