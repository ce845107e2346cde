package app.onboarding.auth

import analytics.AnalyticsTracker2
import app.resource.Resource
import com.garlator.artbasel.feature.onboarding.data.model.ConfirmResetPasswordRequest
import com.garlator.artbasel.feature.onboarding.data.model.EmailCodesRequest
import com.garlator.artbasel.feature.onboarding.data.model.NewPasswordRequest
import com.garlator.artbasel.feature.onboarding.data.model.ResetPasswordTokenRequest

/**
 * Sign-in and the password flows (AuthRepositoryImpl): log in with a password, a one-time code or
 * a code that also redeems an invitation, the e-mail codes, password reset and account recovery.
 */
interface AuthRepository2 {
    suspend fun logIn(code: String?, email: String?, password: String?): Resource<*>
    suspend fun logInWithLoginCode(code: String?, email: String?, token: String?, codeType: AnalyticsTracker2.CodeType): Resource<*>
    suspend fun logInWithSocialCode(code: String?, email: String?, token: String?, codeType: AnalyticsTracker2.CodeType): Resource<*>
    suspend fun confirmResetPassword(request: ConfirmResetPasswordRequest): Resource<*>
    suspend fun deleteCachedUserGroupInfo(userGuid: String): Resource<*>
    suspend fun getBasicProfile(request: String): Resource<*>
    suspend fun getCodeOnEmail(request: EmailCodesRequest): Resource<Boolean>
    suspend fun recoverAccount(request: EmailCodesRequest): Resource<Boolean>
    suspend fun resetPassword(request: EmailCodesRequest): Resource<Boolean>
    suspend fun savePassword(request: NewPasswordRequest): Resource<Boolean>
    suspend fun verifyEmailToken(request: ResetPasswordTokenRequest): Resource<Boolean>
}
