package app.account2

import account.network.CloudAccountApiProvider
import android.content.Context
import app.data.result.safeApiCall
import com.garlator.artbasel.feature.fcm.token.DeviceToken
import com.garlator.artbasel.feature.user.model.UpdateProfileRequest
import com.garlator.artbasel.newfeature.network.account.ICloudAccountApiClient
import okhttp3.OkHttpClient

class CloudAccountService(private val context: Context, okHttpClient: OkHttpClient) {

    /**
     * The cast throws ClassCastException at construction if the provider creates an interface
     * other than ICloudAccountApiClient.
     */
    private val apiClient: ICloudAccountApiClient = CloudAccountApiProvider(okHttpClient).createService(context) as ICloudAccountApiClient

    /**
     * Every call goes through safeApiCall, so all methods here report their outcome the same way,
     * as a Result.
     */
    suspend fun saveToken(token: DeviceToken): Result<Void> {
        return safeApiCall { apiClient.saveTokenInBackend(token) }
    }

    suspend fun deleteToken(): Result<CommonResponse> {
        return safeApiCall { apiClient.deleteTokenInBackend() }
    }

    suspend fun refreshToken(deviceId: String): Result<RefreshTokenResponse> {
        // The first argument is always true, and only deviceId varies between refreshes.
        return safeApiCall { apiClient.refreshExpiredToken(true, deviceId) }
    }

    suspend fun getProfile(): Result<UserProfile> {
        return safeApiCall { apiClient.getProfile() }
    }

    suspend fun updateProfile(request: UpdateProfileRequest): Result<UserProfile> {
        return safeApiCall { apiClient.updateProfile(request) }
    }

    suspend fun deleteProfile(): Result<CommonResponse> {
        return safeApiCall { apiClient.deleteProfile() }
    }

    suspend fun getLocales(): Result<ProfileLocales> {
        return safeApiCall { apiClient.getLocales() }
    }

    suspend fun logout(): Result<CommonResponse> {
        return safeApiCall { apiClient.logout() }
    }

}
