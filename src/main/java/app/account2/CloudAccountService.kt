/*
 * Exposes the account backend calls as suspend functions: saving, deleting and refreshing the
 * device token, reading, updating and deleting the profile, listing locales and logging out. Each
 * method forwards to one method of a single API client and passes that call through safeApiCall,
 * so callers get an ApiResult rather than the raw response. The methods share no state besides
 * that client.
 */
package app.account2

import account.network.CloudAccountApiProvider
import android.content.Context
import app.data.result.ApiResult
import app.data.result.safeApiCall
import com.garlator.artbasel.feature.onboarding.data.model.JsonLogin
import com.garlator.artbasel.feature.user.model.JsonProfile
import com.garlator.artbasel.feature.user.model.Locales
import com.garlator.artbasel.feature.fcm.token.DeviceToken
import com.garlator.artbasel.feature.user.model.UpdateProfileRequest
import com.garlator.artbasel.newfeature.network.account.ICloudAccountApiClient
import okhttp3.OkHttpClient

class CloudAccountService(private val context: Context, okHttpClient: OkHttpClient) {

    /**
     * Built once per service from the given OkHttpClient and context, so every call below goes
     * through the same client instance.
     */
    private val apiClient: ICloudAccountApiClient = CloudAccountApiProvider(okHttpClient).createService(context)

    suspend fun saveToken(token: DeviceToken): ApiResult<CommonResponse> {
        return safeApiCall { apiClient.saveTokenInBackend(token) }
    }

    suspend fun deleteToken(): ApiResult<CommonResponse> {
        return safeApiCall { apiClient.deleteTokenInBackend() }
    }

    suspend fun refreshToken(deviceId: String): ApiResult<JsonLogin> {
        // The first argument is always true here; only the device id changes between refresh
        // calls.
        return safeApiCall { apiClient.refreshExpiredToken(true, deviceId) }
    }

    suspend fun getProfile(): ApiResult<JsonProfile> {
        return safeApiCall { apiClient.getProfile() }
    }

    suspend fun updateProfile(request: UpdateProfileRequest): ApiResult<JsonProfile> {
        return safeApiCall { apiClient.updateProfile(request) }
    }

    suspend fun deleteProfile(): ApiResult<Void> {
        return safeApiCall { apiClient.deleteProfile() }
    }

    suspend fun getLocales(): ApiResult<List<Locales>> {
        return safeApiCall { apiClient.getLocales() }
    }

    suspend fun logout(): ApiResult<Void> {
        return safeApiCall { apiClient.logout() }
    }

}
