package app.widgets

import android.util.Patterns

/**
 * Checks the form of an e-mail address (the platform's e-mail pattern) before it is sent.
 */
object EmailValidator {
    fun isValid(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
}
