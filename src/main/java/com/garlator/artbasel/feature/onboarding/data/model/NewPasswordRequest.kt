/*
 * Carries a new password together with a policy name that has a default.
 */
package com.garlator.artbasel.feature.onboarding.data.model

data class NewPasswordRequest(
    val newPassword: String,
    val policy: String = "PWD_POLICY_V2",
)
