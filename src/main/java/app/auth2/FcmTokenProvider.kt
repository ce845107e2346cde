/*
 * Fetches the Firebase Cloud Messaging token and sends or deletes it through
 * RemoteMessagingService, as a ConversationStore. refresh suspends on the token task and returns
 * an empty string when the application instance is missing, push is disabled or the fetch fails.
 * saveToken wraps the token in DeviceToken before delegating.
 */
package app.auth2

import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.fcm.token.DeviceToken
import com.garlator.artbasel.feature.fcm.token.RemoteMessagingService
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import kotlinx.coroutines.tasks.await

class FcmTokenProvider(private val remoteMessagingService: RemoteMessagingService) :
    ConversationStore {

    override suspend fun refresh(): String? {
        var token = ""
        val application = ArtBaselApplication.instance ?: return token
        if (application.isPushEnabled) {
            try {
                // The token is taken from the completion listener, the awaited result is not used
                val tokenTask = FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            token = task.result
                        }
                    }
                // A failed or cancelled task makes await throw, and the catch turns that into an
                // empty result.
                tokenTask.await()
            } catch (ex: Exception) {
                token = ""
            }
        }
        return token
    }

    override fun deleteToken(): Completable {
        return remoteMessagingService.deleteTokenInBackend()
    }

    override fun saveToken(token: String): Completable {
        val deviceToken = DeviceToken(deviceToken = token)
        return remoteMessagingService.saveTokenInBackend(deviceToken)
    }
}
