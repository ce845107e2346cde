package com.garlator.artbasel.feature.jalvovo.data.model

import com.garlator.artbasel.model.java.JLocationGroup

import je.c_2

/**
 * The Kotlin name recommendations differs from its c_2 key "recommendedPlaces".
 */
data class JsonRecommendationsMapResponse(
    @c_2("groups") val groups: List<JLocationGroup>,
    @c_2("recommendedPlaces") val recommendations: List<JsonOthersRecommendation>
)
