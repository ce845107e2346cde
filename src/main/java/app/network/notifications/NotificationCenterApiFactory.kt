/*
 * Builds the notification-center API service through `ApiServiceFactory`. `createHttpClient`
 * returns the OkHttpClient passed to the constructor.
 */
package app.network.notifications

import app.network.ApiServiceFactory
import com.garlator.artbasel.newfeature.network.notification_center.INotificationCenterApiClient
import okhttp3.OkHttpClient

class NotificationCenterApiFactory(
    private val okHttpClient: OkHttpClient
) : ApiServiceFactory<INotificationCenterApiClient>(INotificationCenterApiClient::class.java) {

    override fun createHttpClient(): OkHttpClient = okHttpClient
}
