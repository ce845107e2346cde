/*
 * Wraps the authentication API for sign-in, email codes, password reset, profile and account
 * recovery. It also stores tokens in a TokenRepository. Each suspend call runs the matching
 * IAuthApiClient request inside safeApiCall and returns its result.
 */
package app.onboarding.auth

import android.content.Context
import app.auth.AuthClientFactory
import app.data.result.safeApiCall
import app.tokenstore.TokenRepository
import com.garlator.artbasel.feature.onboarding.data.model.ConfirmResetPasswordRequest
import com.garlator.artbasel.feature.onboarding.data.model.EmailCodesRequest
import com.garlator.artbasel.feature.onboarding.data.model.JsonLoginRequest
import com.garlator.artbasel.feature.onboarding.data.model.NewPasswordRequest
import com.garlator.artbasel.feature.onboarding.data.model.ResetPasswordTokenRequest
import com.garlator.artbasel.newfeature.network.auth.IAuthApiClient
import com.garlator.artbasel.security.model.AccessToken
import okhttp3.OkHttpClient

class AuthRepository(
    private val context: Context,
    okHttpClient: OkHttpClient,
    private val accessTokenDataHandler: TokenRepository
) {
    /**
     * The API client is created once per repository, from the injected OkHttpClient and the
     * context.
     */
    private val authApiClient: IAuthApiClient = AuthClientFactory(okHttpClient).createService(context)

    suspend fun login(loginRequest: JsonLoginRequest) = safeApiCall {
        authApiClient.login(loginRequest)
    }

    /**
     * This builds a new AccessToken from the two strings and hands it to the token repository. It
     * makes no network call, so callers invoke it after a successful login or refresh.
     */
    fun saveAccessToken(accessToken: String, newRefreshToken: String) {
        val token = AccessToken().apply {
            this.token = accessToken
            this.refreshToken = newRefreshToken
        }
        accessTokenDataHandler.saveToken(token)
    }

    suspend fun verifyEmailToken(request: ResetPasswordTokenRequest) = safeApiCall {
        authApiClient.verifyEmailToken(request)
    }

    suspend fun confirmResetPassword(request: ConfirmResetPasswordRequest) = safeApiCall {
        authApiClient.confirmResetPassword(request)
    }

    suspend fun savePassword(userId: String, request: NewPasswordRequest) = safeApiCall {
        authApiClient.savePassword(userId, request)
    }

    suspend fun getCodeOnEmail(request: EmailCodesRequest) = safeApiCall {
       authApiClient.getCodeOnEmail(request)
    }

    suspend fun resetPassword(request: EmailCodesRequest) = safeApiCall {
        authApiClient.resetPassword(request)
    }

    /**
     * The bearer token is passed as given, so the caller must supply it in the form the API client
     * expects.
     */
    suspend fun getBasicProfile(bearerToken: String) = safeApiCall {
        authApiClient.getBasicProfile(bearerToken)
    }

    suspend fun deleteCachedUserGroupInfo(bearerToken: String) = safeApiCall {
        authApiClient.deleteCachedUserGroupInfo(bearerToken)
    }

    suspend fun recoverAccount(request: EmailCodesRequest) = safeApiCall {
        authApiClient.recoverAccount(request)
    }
}
