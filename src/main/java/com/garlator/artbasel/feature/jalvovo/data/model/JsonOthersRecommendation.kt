/*
 * Recommendation from other people, with the place given inline, coordinates defaulting to 0.0, a
 * count, and an optional recommender list.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

class JsonOthersRecommendation(
    id: Long = 0,
    category: JsonVenueCategory?,
    val placeId: String,
    val name: String,
    val latitude: Double = 0.toDouble(),
    val longitude: Double = 0.toDouble(),
    val numberOfRecommendations: Int = 0,
    val recommenders: List<JsonRecommender>?
) : JsonRecommendation(id, category)
