/*
 * Carries an email or a token, each optional and null by default.
 */
package com.garlator.artbasel.feature.onboarding.data.model

data class ResetPasswordTokenRequest(
    val email: String? = null,
    val token: String? = null
)
