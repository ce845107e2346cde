/*
 * Fetches an online show's details through OvrRepository using a hashed user ID, and caches the
 * show in memory. getOnlineShow returns null until a fetch succeeds. A failed fetch leaves any
 * earlier cached show in place.
 */
package app.network.ovr

import app.data.result.ApiResult
import app.di2.KoinResolver
import app.widgets.AuthHelper
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.model.JOnlineShow

class OnlineShowStore(
    private val ovrDataStore: OvrRepository
) : OvrRepository2 {

    private var onlineShow: JOnlineShow? = null

    /**
     * UserSession is resolved on first access, so only once a fetch gets past the null showId
     * check.
     */
    private val userService: Lazy<UserSession> =
        KoinResolver.lazyResolve(UserSession::class.java)

    private val userSession: UserSession
        get() = userService.value

    override fun getOnlineShow(): JOnlineShow? = onlineShow

    override suspend fun fetchOnlineShow(showId: String?): ApiResult<Boolean> {
        // A null showId fails at once, without touching the session or the network.
        showId ?: return ApiResult.Failure(Exception())

        val hashedUserId = AuthHelper.Hasher.hash(userSession.userId)

        // Any result that is not Success becomes a generic failure, and its details are dropped.
        return when (val response = ovrDataStore.fetchOnlineShowDetails(showId, hashedUserId)) {
            is ApiResult.Success -> {
                onlineShow = response.value
                ApiResult.Success(true)
            }

            else -> ApiResult.Failure(Exception())
        }
    }
}
