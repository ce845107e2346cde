/*
 * Implements AuthApi mostly by passing each call straight to the injected CloudAccountService and
 * returning that service's result unchanged. Profile deletion is the exception on the remote side:
 * its result is reduced to a Boolean result by normalizeResult. Push token lookup is done locally.
 * It first checks the application instance and Google Play availability, then asks
 * FirebaseMessaging for the token.
 */
package app.account2

import app.data.result.ApiResult
import app.data.result.await
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.fcm.token.DeviceToken
import com.garlator.artbasel.feature.user.model.UpdateProfileRequest
import com.google.firebase.messaging.FirebaseMessaging

class ProfileRepository(private val dataStore: CloudAccountService) : AuthApi {

    override suspend fun refreshToken(token: String) = dataStore.refreshToken(token)

    override suspend fun registerPushToken(deviceToken: String) =
        dataStore.saveToken(DeviceToken(deviceToken = deviceToken))

    override suspend fun prepareLogout() = dataStore.deleteToken()

    override suspend fun removeAccount() = dataStore.deleteToken()

    override suspend fun deleteProfile() = dataStore.deleteProfile().normalizeResult()

    override suspend fun getLocales() = dataStore.getLocales()

    override suspend fun getProfile() = dataStore.getProfile()

    override suspend fun getSession() = dataStore.getProfile()

    override suspend fun logout() = dataStore.logout()

    override suspend fun updateProfile(body: UpdateProfileRequest) =
        dataStore.updateProfile(body)

    // Returns an empty token when the application is unavailable or the lookup fails
    override suspend fun getPushToken(): String {
        var deviceToken = ""
        val artBaselApp = ArtBaselApplication.getInstance()
        if (artBaselApp == null || !artBaselApp.isGooglePlayAvailable()) {
            return deviceToken
        }
        try {
            // await suspends until the token task completes; an exception thrown by the task or by
            // await is caught below.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        return@addOnCompleteListener
                    }
                    // Reached only for a successful task; a failed task leaves deviceToken at its
                    // initial empty value.
                    deviceToken = task.result
                }.await()
        } catch (e: Exception) {
            deviceToken = ""
        }
        return deviceToken

    }

    /**
     * Any Success payload collapses to true, e.g. Success(profile) becomes Success(true); Error
     * keeps its exception; every other subtype becomes Failure with a fresh Exception.
     */
    private fun ApiResult<*>.normalizeResult(): ApiResult<Boolean> = when (this) {
        is ApiResult.Success -> ApiResult.Success(true)
        is ApiResult.EmptySuccess -> ApiResult.Success(true)
        is ApiResult.Error -> ApiResult.Error(this.exception)
        else -> ApiResult.Failure(Exception())
    }
}
