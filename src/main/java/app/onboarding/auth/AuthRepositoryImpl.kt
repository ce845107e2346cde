/*
 * Turns login, social-code redeem, password-reset and account-recovery calls on the injected auth
 * data store into Resource results. Each login-style success follows one sequence: record an
 * analytics event and end any existing session, store the access and refresh tokens, then fetch
 * the user's group info, map it to a user and save it locally. Errors go through toErrorResult or
 * SecurityError, and result types that match no other branch mostly become Resource.nothing(). The
 * social-code path sets the session's redeem-in-progress flag before its request, and the redeem
 * handler clears it on every branch.
 */
package app.onboarding.auth

import app.account2.AuthApi
import analytics.AnalyticsTracker2 as AnalyticsManager
import analytics.AnalyticsTracker2 as AnalyticsTracker
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.onboarding.data.model.ConfirmResetPasswordRequest
import com.garlator.artbasel.feature.onboarding.data.model.EmailCodesRequest
import com.garlator.artbasel.feature.onboarding.data.model.JsonLogin
import com.garlator.artbasel.feature.onboarding.data.model.JsonLoginRequest
import com.garlator.artbasel.feature.onboarding.data.model.NewPasswordRequest
import com.garlator.artbasel.feature.onboarding.data.model.ResetPasswordTokenRequest
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.feature.user.model.JsonUser
import com.garlator.artbasel.model.mapper.WebAccessGroupToJsonUserMapper
import com.garlator.artbasel.security.SecurityError
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import di.lazyResolve
import app.resource.Resource
import app.data.result.ApiResult
import app.data.result.toErrorResult
import app.session.SessionLogoutManager

class AuthRepositoryImpl(
    private val authDataStore: AuthRepository,
    private val localUserService: UserSession
) : AuthRepository2 {

    /**
     * These collaborators are resolved through lazyResolve on first access, so nothing is looked
     * up until a method first uses them.
     */
    private val analyticsTracker: AnalyticsManager by lazyResolve(AnalyticsManager::class.java)
    private val userService: UserSession by lazyResolve(UserSession::class.java)
    private val sessionCache: SessionLogoutManager by lazyResolve(SessionLogoutManager::class.java)
    private val authApi: AuthApi by lazyResolve(AuthApi::class.java)

    // Tracks the flow, then logs out the current session only when there is one.
    private suspend fun performLogout(source: String) {
        // If the application instance is null the identifier is empty, and the event is recorded
        // even when nobody is logged in.
        val appIdentifier = ArtBaselApplication.getInstance()?.appIdentifier.orEmpty()
        AnalyticsTracker.trackCrmEventDefaults(appIdentifier, "", "", source)

        if (!userService.isLoggedIn()) {
            return
        }

        // Both server logout calls run before the local session cache is cleared and queued
        // analytics are flushed.
        authApi.prepareLogout()
        authApi.logout()
        sessionCache.logout()
        flushAnalytics()
    }

    private suspend fun handleLoginResponse(result: ApiResult<*>): Resource<*> {
        return when (result) {
            is ApiResult.Success<*> -> {
                // The success value is cast to JsonLogin; ending the previous session first clears
                // its state before the new tokens are written.
                val user = result.value as JsonLogin
                performLogout("login_response_flow")
                authDataStore.saveAccessToken(
                    user.accessToken,
                    user.sessionSummary.refreshToken.orEmpty()
                )
                deleteCachedUserGroupInfo(user.sessionSummary.userId)
                // The caller gets the login payload itself, not the Resource from the user refresh
                // on the line above.
                Resource.success(result.value)
            }

            is ApiResult.Error -> toErrorResult(result.exception)
            else -> Resource.nothing()
        }
    }

    private suspend fun handleRedeemResponse(result: ApiResult<*>): Resource<*> {
        return when (result) {
            is ApiResult.Success<*> -> {
                // The flag set by logInWithSocialCode is cleared first on each of the three
                // branches, so it is reset whatever the outcome.
                userService.setRedeemInProgress(false)
                val user = result.value as JsonLogin
                performLogout("redeem_token_flow")
                authDataStore.saveAccessToken(
                    user.accessToken,
                    user.sessionSummary.refreshToken.orEmpty()
                )
                // Unlike handleLoginResponse, the caller receives the Resource from the group-info
                // fetch and user save, not the login payload.
                deleteCachedUserGroupInfo(user.sessionSummary.userId)
            }

            is ApiResult.Error -> {
                userService.setRedeemInProgress(false)
                toErrorResult(result.exception)
            }

            else -> {
                userService.setRedeemInProgress(false)
                Resource.nothing()
            }
        }
    }

    override suspend fun logInWithLoginCode(
        code: String?,
        email: String?,
        token: String?,
        codeType: AnalyticsTracker.CodeType
    ): Resource<*> {
        // Example: EMAIL_CODE with code "abc" sends sessionExternalToken "abc" plus the token, and
        // EMAIL_CODE with a null or empty code sends the email instead. Any other type falls to
        // the last branch.
        val request = when {
            codeType == AnalyticsTracker.CodeType.EMAIL_CODE && !code.isNullOrEmpty() -> {
                JsonLoginRequest(sessionExternalToken = code, verificationToken = token)
            }
            codeType == AnalyticsTracker.CodeType.EMAIL_CODE -> {
                JsonLoginRequest(email = email, verificationToken = token)
            }
            else -> {
                // Other code types send the token on its own.
                JsonLoginRequest(loginToken = token)
            }
        }
        return handleLoginResponse(authDataStore.login(request))
    }

    override suspend fun logIn(
        code: String?,
        email: String?,
        password: String?
    ): Resource<*> {
        // A non-empty code takes precedence over the email, and the password goes with either one.
        val request = if (!code.isNullOrEmpty()) {
            JsonLoginRequest(sessionExternalToken = code, password = password)
        } else {
            JsonLoginRequest(email = email, password = password)
        }
        return handleLoginResponse(authDataStore.login(request))
    }

    override suspend fun logInWithSocialCode(
        code: String?,
        email: String?,
        token: String?,
        codeType: AnalyticsTracker.CodeType
    ): Resource<*> {
        // The request is chosen exactly as in logInWithLoginCode, but the response goes through
        // the redeem handler.
        val request = when {
            codeType == AnalyticsTracker.CodeType.EMAIL_CODE && !code.isNullOrEmpty() -> {
                JsonLoginRequest(sessionExternalToken = code, verificationToken = token)
            }
            codeType == AnalyticsTracker.CodeType.EMAIL_CODE -> {
                JsonLoginRequest(email = email, verificationToken = token)
            }
            else -> {
                JsonLoginRequest(loginToken = token)
            }
        }
        userService.setRedeemInProgress(true)
        return handleRedeemResponse(authDataStore.login(request))
    }

    override suspend fun confirmResetPassword(request: ConfirmResetPasswordRequest): Resource<*> {
        // A successful reset returns login data and replaces the session just as a login does,
        // returning the user-save result.
        return when (val result = authDataStore.confirmResetPassword(request)) {
            is ApiResult.Success<*> -> {
                val user = result.value as JsonLogin
                performLogout("reset_password_flow")
                authDataStore.saveAccessToken(
                    user.accessToken,
                    user.sessionSummary.refreshToken.orEmpty()
                )
                deleteCachedUserGroupInfo(user.sessionSummary.userId)
            }

            is ApiResult.Error -> toErrorResult(result.exception)
            else -> Resource.nothing()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun deleteCachedUserGroupInfo(userGuid: String): Resource<*> {
        // On success the returned group list is mapped, together with the user GUID, into a
        // JsonUser that replaces the locally stored user. saveUser always reports success with a
        // placeholder payload.
        return when (val result = authDataStore.deleteCachedUserGroupInfo(userGuid)) {
            is ApiResult.Success<*> -> {
                val groupInfo = result.value as List<Nothing>
                val user = WebAccessGroupToJsonUserMapper(userGuid).apply(groupInfo)
                saveUser(user)
            }

            is ApiResult.Error -> toErrorResult(result.exception)
            else -> Resource.nothing()
        }
    }

    override suspend fun getBasicProfile(request: String): Resource<*> {
        return when (val result = authDataStore.getBasicProfile(request)) {
            is ApiResult.Error -> {
                val error = toErrorResult(result.exception)
                // Only HTTP failures carry a status code. For example, a 401 response is copied
                // onto the security error, when one was produced, as setHttpCode(401).
                if (result.exception is HttpException) {
                    error.securityError?.setHttpCode(result.exception.code())
                }
                error
            }

            is ApiResult.Success<*> -> Resource.success(result.value)
            else -> Resource.nothing()
        }
    }

    override suspend fun getCodeOnEmail(request: EmailCodesRequest): Resource<Boolean> {
        // Payload and empty successes both count as sent. Any other result, errors included,
        // becomes a failure with no error detail.
        return when (authDataStore.getCodeOnEmail(request)) {
            is ApiResult.Success<*> -> Resource.success(true)
            is ApiResult.EmptySuccess -> Resource.success(true)
            else -> Resource.failure()
        }
    }

    /**
     * performLogout calls this last, after the session cache is cleared.
     */
    fun flushAnalytics() {
        analyticsTracker.flush()
    }

    suspend fun saveUser(user: JsonUser): Resource<*> {
        // The user is stored before onUserUpdated runs, so anything reacting to that call sees the
        // new user.
        localUserService.setUser(user)
        localUserService.onUserUpdated()
        return Resource.success(Any())
    }

    override suspend fun recoverAccount(request: EmailCodesRequest): Resource<Boolean> {
        // Unlike getCodeOnEmail, a failed call still gives a success carrying false, so callers
        // must read the value rather than the resource state.
        return when (authDataStore.recoverAccount(request)) {
            is ApiResult.Success<*> -> Resource.success(true)
            is ApiResult.EmptySuccess -> Resource.success(true)
            else -> Resource.success(false)
        }
    }

    override suspend fun resetPassword(request: EmailCodesRequest): Resource<Boolean> {
        // Errors are wrapped in a SecurityError built from the exception.
        return when (val result = authDataStore.resetPassword(request)) {
            is ApiResult.Success<*> -> Resource.success(true)
            is ApiResult.EmptySuccess -> Resource.success(true)
            is ApiResult.Error -> Resource.error(SecurityError.create(result.exception))
            else -> Resource.nothing()
        }
    }

    override suspend fun savePassword(request: NewPasswordRequest): Resource<Boolean> {
        // The locally stored user value, or an empty string when none is set, is sent along with
        // the new password.
        return when (val result = authDataStore.savePassword(localUserService.user.orEmpty(), request)) {
            is ApiResult.Success<*> -> Resource.success(true)
            is ApiResult.EmptySuccess -> Resource.success(true)
            is ApiResult.Error -> Resource.error(SecurityError.create(result.exception))
            else -> Resource.nothing()
        }
    }

    override suspend fun verifyEmailToken(request: ResetPasswordTokenRequest): Resource<Boolean> {
        // The mapping matches recoverAccount: any result that is not a success is reported as
        // success(false).
        return when (authDataStore.verifyEmailToken(request)) {
            is ApiResult.Success<*> -> Resource.success(true)
            is ApiResult.EmptySuccess -> Resource.success(true)
            else -> Resource.success(false)
        }
    }
}
