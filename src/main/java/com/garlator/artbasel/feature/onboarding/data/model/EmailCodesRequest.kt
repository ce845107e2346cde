/*
 * Request body for an email-codes call; all three fields are optional and default to null.
 */
package com.garlator.artbasel.feature.onboarding.data.model

data class EmailCodesRequest(
    val email: String? = null,
    val extraAction: String? = null,
    val userId: String? = null
)
