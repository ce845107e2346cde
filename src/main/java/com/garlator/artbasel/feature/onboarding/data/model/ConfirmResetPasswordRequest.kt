/*
 * Request body for confirming a password reset; every field except policy may be left null.
 */
package com.garlator.artbasel.feature.onboarding.data.model

data class ConfirmResetPasswordRequest(
    val email: String? = null,
    val generateCsrfToken: Boolean? = false,
    val newPassword: String? = null,
    val newPasswordConfirm: String? = null,
    val token: String? = null,
    val policy: String = "PWD_POLICY_V2"
)
