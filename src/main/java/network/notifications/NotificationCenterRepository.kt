package network.notifications

import app.data.result.ApiResult
import com.garlator.artbasel.newfeature.models.JSONResponseList
import com.garlator.artbasel.newfeature.models.JsonNotificationListResponse
import com.garlator.artbasel.newfeature.models.JsonNotificationMarkReadResponse
import com.garlator.artbasel.newfeature.models.JsonNotificationStatusResponse

/** One page of the notification centre, as `GET /msvc/v1/notifications/mine` answers it. */
typealias JsonPaginatedNotificationResponse = JSONResponseList<JsonNotificationListResponse>

/** The notification centre's data (NotificationRepository implements it). */
interface NotificationCenterRepository {
    suspend fun fetchMyNotifications(page: Int, pageSize: Int): ApiResult<JsonPaginatedNotificationResponse>
    suspend fun deleteNotifications(id: String): ApiResult<Void>
    suspend fun getNotificationStatus(): ApiResult<JsonNotificationStatusResponse>
    suspend fun markNotificationRead(response: JsonNotificationMarkReadResponse): ApiResult<JsonNotificationMarkReadResponse>

    /** The list as NotificationViewModel pages it: limit items from offset. */
    suspend fun getNotificationList(limit: Int, offset: Int) = fetchMyNotifications(limit, offset)
}
