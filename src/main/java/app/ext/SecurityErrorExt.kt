/*
 * Picks a user-facing message for a SecurityError: a custom message matching the server error code
 * wins, then an HTTP message matching the status code, then a generic connection-error label.
 */
package app.ext

import com.garlator.artbasel.model.HttpErrorMessage
import com.garlator.artbasel.security.SecurityError
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import app.onboarding.UserSession

fun SecurityError.getErrorMessage(httpErrorMessages: List<HttpErrorMessage>): String {
    // singleOrNull yields null when zero or several entries match, which also falls through to the
    // label.
    return httpErrorMessages
            .singleOrNull { it.errorCode == (getThrowable() as? HttpException)?.code() }
            ?.messageString
            ?: UserSession.instance.getLabel("shortConnectionErrorMsg")
}

fun SecurityError.getErrorMessage(httpErrorMessages: List<HttpErrorMessage>, customErrorMessages: List<HttpErrorMessage>): String {
    val appError = customErrorMessages.singleOrNull { message ->
        message.errorCode == getServerErrorCode()
    }

    return appError
            ?.messageString
            ?: getErrorMessage(httpErrorMessages)
}
