/*
 * Registration body in which the three consent flags default to true unless a caller explicitly
 * passes false.
 */
package com.garlator.artbasel.feature.onboarding.data.model

data class JsonRegister(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val confirmPassword: String,
    val newsletterSubscribed: Boolean = true,
    val pressReleaseSubscribed: Boolean = true,
    val termConditionAccepted: Boolean = true,
)
