/*
 * Ends the local session in a fixed order: the token repository first, then UserSession's user
 * data and session, and last marks analytics user properties stale. The repository is built once,
 * from the context's store, when the manager is constructed.
 */
package app.session

import analytics.AnalyticsTracker2
import android.content.Context
import app.tokenstore.TokenRepository
import app.tokenstore.TokenStoreProvider
import com.garlator.artbasel.feature.user.UserSession

/**
 * Clears session data (token cache, user state).
 */
class SessionLogoutManager(
    context: Context,
    private val localUserService: UserSession
) {
    private val cache = TokenRepository(TokenStoreProvider.getStore(context))

    fun logout() {
        cache.clear()
        localUserService.clearUserData()
        localUserService.clearSession()
        AnalyticsTracker2.markUserPropsStale()
    }
}
