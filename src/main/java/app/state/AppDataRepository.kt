package app.state

/**
 * The app's own state flags (AppStateStore keeps them); the push, events and main-screen code
 * reads them under the names below.
 */
interface AppDataRepository {
    fun isSignedIn(): Boolean
    fun isLocalUserReady(): Boolean
    fun isInterceptNotifications(): Boolean
    fun isCloudMessagingTokenRefreshed(): Boolean
    fun isIntercepted(): Boolean
    fun setInterceptNotifications(value: Boolean)
    fun setCloudMessagingTokenRefreshed(value: Boolean)

    /** The sign-in prompt of My Events was shown once already. */
    fun hasSkippedSignIn(): Boolean = isIntercepted()

    /** My Events is on screen: its notifications are shown there instead of as pushes. */
    fun setVisible(visible: Boolean) = setInterceptNotifications(visible)

    fun shouldSuppressPushNotifications(): Boolean = isInterceptNotifications()

    fun shouldHandlePushMessages(): Boolean = isLocalUserReady()

    fun canRefresh(): Boolean = isSignedIn()

    fun setRefreshing(refreshed: Boolean) = setCloudMessagingTokenRefreshed(refreshed)

    fun isTokenStale(): Boolean = !isCloudMessagingTokenRefreshed()
}
