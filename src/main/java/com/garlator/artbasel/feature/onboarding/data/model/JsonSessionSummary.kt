/*
 * Holds a session's user id, optional refresh token and password-update flag.
 */
package com.garlator.artbasel.feature.onboarding.data.model

data class JsonSessionSummary(
    val userId: String,
    val refreshToken: String?,
    val requiredPwdUpdate: Boolean = false,
)
