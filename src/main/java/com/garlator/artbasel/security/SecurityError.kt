/*
 * Wraps any Throwable into an error that carries an ErrorCase, an HTTP code and a server message,
 * and is normally built through ErrorFactory.create. DecryptionException, IOException and other
 * throwables map straight to a fixed ErrorCase. An HttpException instead has its error body parsed
 * by Gson into a new SecurityError, whose httpCode, message, i18nMessages and errorCode come from
 * the JSON; it then gets the ErrorCase matching the HTTP status. Callers read resolveMessage or
 * message, which prefer the server message and fall back to the case text or the wrapped
 * throwable's message.
 */
package com.garlator.artbasel.security

import com.garlator.artbasel.security.exceptions.DecryptionException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import java.io.IOException

class SecurityError(throwable: Throwable) : Throwable() {
    /**
     * Replaced by setCause after construction, so it always ends up pointing at the original error
     * passed to create.
     */
    private var mThrowable: Throwable = throwable

    @SerializedName("httpCode")
    private var httpCode = -1

    @SerializedName("message")
    private var mMessage: String = ""

    private var errorCase: ErrorCase? = null

    @SerializedName("i18nMessages")
    private var i18nMessages: ArrayList<Any>? = null

    @SerializedName("errorCode")
    private var serverErrorCode: Int = 0

    fun getErrorCase(): ErrorCase? {
        return errorCase
    }

    fun resolveMessage(): String {
        val bodyMessage: String? = mMessage
        // The server message wins when non-empty. Otherwise the ErrorCase text is used, and
        // errorCase must be set or the !! throws.
        return if (bodyMessage.isNullOrEmpty()) errorCase!!.errorMessage
        else bodyMessage
    }

    fun getServerErrorCode() = serverErrorCode

    fun getThrowable(): Throwable {
        return mThrowable
    }

    fun setErrorCase(errorCase: ErrorCase?) {
        this.errorCase = errorCase
    }

    fun setHttpCode(httpCode: Int) {
        this.httpCode = httpCode
    }

    fun updateHttpCode(code: Int) {
        this.httpCode = code
    }

    override val message: String
        get() = if (SecurityStrings.isEmpty(mMessage)) mThrowable.message!! else mMessage

    fun setCause(throwable: Throwable) {
        this.mThrowable = throwable
    }

    override fun toString(): String {
        return "GGSecurityError{" +
                "mHttpCode=" + httpCode +
                ", mMessage='" + mMessage + '\'' +
                ", mErrorCase=" + errorCase +
                '}'
    }

    enum class ErrorCase(val errorCode: Int, val errorMessage: String) {
        DECRYPT_TOKEN_FAILED(-1, "Unable to decrypt the access token"),

        NO_INTERNET_CONNECTION(0, "No internet connection"),
        UNKNOWN_ERROR(1, "Unknown Error"),
        SERVICE_UNAVAILABLE(2, "Service unavailable"),
        APP_TOO_MANY_CALLS(4, "Too many calls from the app"),
        USER_TOO_MANY_CALLS(17, "Too many calls from the user"),
        INVALID_TOKEN(190, "Invalid token"),
        USER_NOT_AUTHENTICATED(401, "Invalid username and password"),
        USER_NOT_ACCEPTABLE(406,"User not acceptable"),

        INVALID_PARAMETERS(400, "Invalid parameters"),
        OBJECT_NOT_FOUND(404, "Not found"),

        PERMISSION_DENIED(403, "You are unauthorized for this action"),
        PASSWORD_CHANGED(460, "Password changed"),
        EXPIRED(463, "Time out"),
        UNCONFIRMED_USER(464, "Unconfirmed user"),
        SERVER_ERROR(500, "The server encountered an error");


        companion object {
            /**
             * Linear scan returning the first case whose code matches. An unmatched code, such as
             * 429 or 502, yields UNKNOWN_ERROR.
             */
            fun fromErrorCode(code: Int): ErrorCase {
                ErrorCase.values().forEach { errorCase ->
                    if (errorCase.errorCode == code) {
                        return errorCase
                    }
                }
                return ErrorCase.UNKNOWN_ERROR
            }
        }


        override fun toString(): String {
            return "ErrorCase{" +
                    "mErrorCode=" + errorCode +
                    ", mErrorMessage='" + errorMessage + '\'' +
                    '}'
        }
    }

    companion object ErrorFactory {

        fun create(error: Throwable): SecurityError {
            var securityError = SecurityError(error)

            when (error) {
                is DecryptionException -> securityError.setErrorCase(ErrorCase.DECRYPT_TOKEN_FAILED)
                is IOException -> securityError.setErrorCase(ErrorCase.NO_INTERNET_CONNECTION)
                is HttpException -> securityError = fromHttpException(error)
                else -> securityError.setErrorCase(ErrorCase.UNKNOWN_ERROR)
            }
            // Gson does not pass the throwable through the constructor when it builds the
            // instance, so the original error is attached here for every branch.
            securityError.setCause(error)
            return securityError
        }


        private fun fromHttpException(error: HttpException): SecurityError {
            // Both !! throw if the HTTP response or its error body is absent.
            val errorBody = error.response()!!.errorBody()!!
            val errorCode = error.code()
            // The case comes from the HTTP status, not from the body's errorCode; for example, 404
            // gives OBJECT_NOT_FOUND.
            val errorCase = ErrorCase.fromErrorCode(errorCode)

            var securityError: SecurityError = try {
                val string = errorBody.string()
                // Gson returns null for an empty body, which falls through to a plain wrapper. In
                // the parsed path, httpCode is whatever the body's "httpCode" key holds, not the
                // status code.
                Gson().fromJson<SecurityError>(string, SecurityError::class.java)
                    ?: SecurityError(error).apply { this.updateHttpCode(errorCode) }
            } catch (e: IOException) {
                e.printStackTrace()
                SecurityError(error).apply { this.updateHttpCode(errorCode) }
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                SecurityError(error).apply { this.updateHttpCode(errorCode) }
            }
            securityError.setErrorCase(errorCase)
            return securityError
        }
    }


}
