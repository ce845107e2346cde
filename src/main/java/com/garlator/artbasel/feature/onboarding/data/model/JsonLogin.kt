/*
 * Login response that pairs the access token with its session summary.
 */
package com.garlator.artbasel.feature.onboarding.data.model

data class JsonLogin(
    val accessToken: String,
    val sessionSummary: JsonSessionSummary
)
