package com.garlator.artbasel.feature.jalvovo.data.model

import com.garlator.artbasel.model.java.JLocationGroup

import com.google.gson.annotations.SerializedName

/**
 * The Kotlin name recommendations differs from its SerializedName key "recommendedPlaces".
 */
data class JsonRecommendationsMapResponse(
    @SerializedName("groups") val groups: List<JLocationGroup>,
    @SerializedName("recommendedPlaces") val recommendations: List<JsonOthersRecommendation>
)
