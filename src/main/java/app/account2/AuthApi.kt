package app.account2

import app.data.result.ApiResult
import com.garlator.artbasel.feature.onboarding.data.model.JsonLogin
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.feature.user.model.Locales
import com.garlator.artbasel.feature.user.model.UpdateProfileRequest

/**
 * The signed-in user's account on the backend (ProfileRepository): session and token refresh,
 * profile, locales and the push subscription.
 */
interface AuthApi {
    /** Trades the refresh token for a new access token (AuthInterceptor, on a 401). */
    suspend fun refreshToken(token: String): ApiResult<JsonLogin>
    suspend fun getSession(): ApiResult<JsonProfile>
    suspend fun getProfile(): ApiResult<JsonProfile>
    suspend fun updateProfile(body: UpdateProfileRequest): ApiResult<JsonProfile>
    suspend fun deleteProfile(): ApiResult<Boolean>
    suspend fun getLocales(): ApiResult<List<Locales>>
    suspend fun getPushToken(): String?
    suspend fun registerPushToken(deviceToken: String): ApiResult<CommonResponse>
    /** Ends the push subscription before the session is closed. */
    suspend fun prepareLogout(): ApiResult<CommonResponse>
    /** Ends the push subscription of an account that was just deleted. */
    suspend fun removeAccount(): ApiResult<CommonResponse>
    suspend fun logout(): ApiResult<Void>
}
