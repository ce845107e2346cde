/*
 * Wraps each notification-center API call in safeApiCall, which yields the ApiResult the
 * repository consumes. The client is built once per instance from the given context and
 * OkHttpClient.
 */
package network.notifications

import android.content.Context
import app.data.result.safeApiCall
import app.network.notifications.NotificationCenterApiFactory
import com.garlator.artbasel.newfeature.models.JsonNotificationMarkReadResponse
import com.garlator.artbasel.newfeature.network.notification_center.INotificationCenterApiClient
import okhttp3.OkHttpClient

class NotificationRemoteSource(private val context: Context, okHttpClient: OkHttpClient) {
    /**
     * Every method below shares this single client and its HTTP configuration.
     */
    private val apiClient: INotificationCenterApiClient =
        NotificationCenterApiFactory(okHttpClient = okHttpClient).createService(context)

    /**
     * Null paging or sort arguments go to the client unchanged.
     */
    suspend fun getMyNotifications(page: Int?, pageSize: Int?, sort: String?) =
        safeApiCall { apiClient.getMyNotifications(page, pageSize, sort) }

    suspend fun deleteNotifications(id: String) = safeApiCall { apiClient.deleteNotifications(id) }
    suspend fun markNotificationRead(response: JsonNotificationMarkReadResponse) =
        safeApiCall { apiClient.markNotificationRead(response) }
    suspend fun getNotificationStatus() = safeApiCall { apiClient.getNotificationStatus() }
}
