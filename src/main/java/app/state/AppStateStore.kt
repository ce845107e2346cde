/*
 * Answers session questions from UserSession and keeps two boolean flags in the private
 * "ApplicationState" SharedPreferences, each false until set. A separate interception flag is held
 * in memory only, shared by all instances and cleared only when the process ends.
 */
package app.state

import android.content.Context
import android.content.SharedPreferences
import com.garlator.artbasel.feature.user.UserSession

class AppStateStore(
    context: Context, localUserService: UserSession,
) : AppDataRepository {

    private val prefs: SharedPreferences = context.getSharedPreferences("ApplicationState", Context.MODE_PRIVATE)
    private val localUser = localUserService

    override fun isSignedIn(): Boolean {
        if (localUser.isLoggedIn()) {
            return true
        }
        return false
    }

    override fun isLocalUserReady(): Boolean {
        // True once the session holds a user object, whether or not it is logged in.
        return localUser.user != null
    }

    companion object {

        @Volatile
        private var intercepted: Boolean = false

        fun enableInterception() {
            intercepted = true
        }
    }

    override fun isInterceptNotifications(): Boolean =
        prefs.getBoolean("intercept_notifications", false)

    override fun isCloudMessagingTokenRefreshed(): Boolean =
        prefs.getBoolean("cloud_messaging_token_refreshed", false)


    override fun isIntercepted(): Boolean {
        return intercepted
    }

    override fun setInterceptNotifications(value: Boolean) {
        // apply() writes to disk asynchronously, but the in-memory value is visible to the next
        // read at once.
        prefs.edit().putBoolean("intercept_notifications", value).apply()
    }

    override fun setCloudMessagingTokenRefreshed(value: Boolean) {
        prefs.edit().putBoolean("cloud_messaging_token_refreshed", value).apply()
    }


}
