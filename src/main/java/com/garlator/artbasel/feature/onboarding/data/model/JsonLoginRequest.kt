/*
 * Login request whose nullable fields let a caller send only the credentials its sign-in path
 * needs; the rest stay null.
 */
package com.garlator.artbasel.feature.onboarding.data.model

/**
 * emailCode is the only var, so it can be set after the object is built.
 */
data class JsonLoginRequest(
    val username: String? = null,
    val password: String? = null,
    val userId: String? = null,
    val cardCode: String? = null,
    var emailCode: String? = null,
    val generateCsrfToken: Boolean = false,
    val expirationPolicy: String = "AFTER_LOGIN",
    val email: String? = null,
    val sessionExternalToken: String? = null,
    val verificationToken: String? = null,
    val loginToken: String? = null
)
