/*
 * Implements NotificationCenterRepository over NotificationRemoteSource. Fetch, status and
 * mark-read re-wrap the source's result: Success and Error keep their value or exception, and any
 * other result becomes Failure with a new Exception. Deletion is returned exactly as the source
 * gives it.
 */
package network.notifications

import app.data.result.ApiResult
import app.widgets.AuthHelper
import com.garlator.artbasel.feature.user.UserSession
import com.garlator.artbasel.newfeature.models.JsonNotificationMarkReadResponse
import com.garlator.artbasel.newfeature.models.JsonNotificationStatusResponse
import okhttp3.ResponseBody

class NotificationRepository(
    private val dataStore: NotificationRemoteSource,
    private val localUserService: UserSession
) : NotificationCenterRepository {

    override suspend fun fetchMyNotifications(
        page: Int,
        pageSize: Int
    ): ApiResult<JsonPaginatedNotificationResponse> {
        // The sort argument is filled with AuthHelper.getSha512Hash of the session's
        // userIdentifier, not with a sort order.
        return when (val result = dataStore.getMyNotifications(
            page = page,
            pageSize = pageSize,
            sort = AuthHelper.getSha512Hash(localUserService.userIdentifier)
        )) {
            is ApiResult.Success -> ApiResult.Success(result.value)
            is ApiResult.Error -> ApiResult.Error(result.exception)
            else -> ApiResult.Failure(Exception())
        }
    }

    override suspend fun deleteNotifications(id: String): ApiResult<Void> {
        // Not re-wrapped, so a result that is neither Success nor Error reaches callers as it came
        // rather than as Failure.
        return dataStore.deleteNotifications(id)
    }

    override suspend fun getNotificationStatus(): ApiResult<JsonNotificationStatusResponse> {
        return when (val result = dataStore.getNotificationStatus()) {
            is ApiResult.Success -> ApiResult.Success(result.value)
            is ApiResult.Error -> ApiResult.Error(result.exception)
            else -> ApiResult.Failure(Exception())
        }
    }

    override suspend fun markNotificationRead(response: JsonNotificationMarkReadResponse): ApiResult<JsonNotificationMarkReadResponse> {
        return when (val result = dataStore.markNotificationRead(response)) {
            is ApiResult.Success -> ApiResult.Success(result.value)
            is ApiResult.Error -> ApiResult.Error(result.exception)
            else -> ApiResult.Failure(Exception())
        }
    }

}
