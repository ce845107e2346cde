/*
 * Recommendation states; only LIVE is defined.
 */
package com.garlator.artbasel.feature.jalvovo.data.model

enum class RecommendationStatus {
    LIVE
}
