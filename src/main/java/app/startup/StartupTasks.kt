/*
 * On startup, launches a coroutine in the app-wide scope that does work only for a logged-in
 * session with a non-blank user value. It deletes that user's cached group info, marks analytics
 * user properties stale, and then fetches the profile. A successful fetch copies the VIP status
 * and terms acceptance onto the session, while failures are only logged. clear and onDestroy do
 * nothing.
 */
package app.startup

import analytics.AnalyticsTracker2
import app.account2.AuthApi
import app.data.result.ApiResult
import app.di2.KoinResolver
import app.log.LogForest
import app.onboarding.auth.AuthRepository2
import app.resource.AppDispatchers
import com.garlator.artbasel.feature.user.UserSession
import kotlinx.coroutines.launch

class StartupTasks : StartupTask {

    private val userService: UserSession by KoinResolver.inject(UserSession::class.java)
    private val userGroupCache: AuthRepository2 by KoinResolver.inject(AuthRepository2::class.java)
    private val profileRepository: AuthApi by KoinResolver.inject(AuthApi::class.java)

    override fun run() {
        AppDispatchers.appScope().launch {
            if (!userService.isLoggedIn()) return@launch
            if (userService.user.isNullOrBlank()) return@launch
            // The `!!` cannot fail here because the line above has already returned for a null or
            // blank user.
            userGroupCache.deleteCachedUserGroupInfo(userService.user!!)
            AnalyticsTracker2.markUserPropsStale()
            // An Error result logs its exception, and any other result kind logs a plain message.
            // In both cases the session keeps its previous VIP and terms values.
            when (val profileResult = profileRepository.getProfile()) {
                is ApiResult.Success -> {
                    userService.setVipStatus(profileResult.value.vipStatus)
                    userService.setTnCAccepted(profileResult.value.termConditionAccepted)
                }
                is ApiResult.Error -> LogForest.logThrowableWithMessage(profileResult.exception, "Couldn't load user profile in app startup")
                else -> LogForest.error("Couldn't load user profile in app startup")
            }
        }
    }

    override fun clear(force: Boolean) {}

    override fun onDestroy() {}
}
