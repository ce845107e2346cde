/*
 * Request data for a recommendation; status is "LIVE" unless the caller passes another value or
 * null.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

data class JsonRecommendationRequest(
    val category: String,
    val userId: String?,
    val placeId: String,
    val comment: String?,
    val status: String? = "LIVE"
)
