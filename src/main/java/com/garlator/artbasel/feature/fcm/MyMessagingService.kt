/*
 * Receives Firebase Cloud Messaging pushes, decodes the JSON carried under the "data" key into
 * PayloadCustomData and posts a system notification. It does so only when AppDataRepository allows
 * push handling and does not suppress notifications. Koin supplies the labels view model and user
 * session lazily, while the application's component injects the notification controller and
 * repository and hands out the PushTokenManager in onCreate. On API 26 and above, the factory's
 * channel is registered before each notification is posted. The token manager is told to refresh
 * when Firebase issues a new token and to cancel its subscription when the service is destroyed.
 */
package com.garlator.artbasel.feature.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import analytics.AnalyticsTracker2
import app.auth2.PushTokenManager
import app.labels2.LabelsViewModel
import app.notification.NotificationController
import app.notification.NotificationFactory
import app.notification.PushNotificationFactory
import app.state.AppDataRepository
import com.garlator.artbasel.app.ArtBaselApplication
import com.garlator.artbasel.feature.fcm.message.PayloadCustomData
import com.garlator.artbasel.feature.user.UserSession
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import javax.inject.Inject
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent

class MyMessagingService : FirebaseMessagingService(), KoinComponent {
    // Resolved lazily from the Koin root scope
    private val labelsViewModelLazy: Lazy<LabelsViewModel> =
        lazy(LazyThreadSafetyMode.NONE) { getKoin().get(LabelsViewModel::class, null, null) }
    /**
     * KoinJavaComponent.inject returns a Lazy, so the session is looked up on the first read of
     * userSession, not when the service is constructed.
     */
    private val userSessionLazy: Lazy<UserSession> = KoinJavaComponent.inject(com.garlator.artbasel.feature.user.UserSession::class.java)
    private val userSession: UserSession by userSessionLazy
    /**
     * Backed by a LazyThreadSafetyMode.NONE lazy, which has no locking; its first read happens in
     * createPayloadHelper.
     */
    val labelsViewModel: LabelsViewModel by labelsViewModelLazy
    /**
     * Filled by injectMessagingService in onCreate, before any message callback reads it.
     */
    @Inject
    lateinit var notificationsRepository: NotificationController
    @Inject
    lateinit var appDataRepository: AppDataRepository
    private lateinit var notificationManager: NotificationManager
    private lateinit var cloudMessagingTokenController: PushTokenManager

    override fun onCreate() {
        (application as ArtBaselApplication)?.appComponentOrNull()?.injectMessagingService(this)
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        cloudMessagingTokenController =
            (application as ArtBaselApplication)?.appComponentOrNull()?.getPushTokenManager()!!
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops whatever subscription the token manager keeps open, after the base class has done
        // its own teardown.
        cloudMessagingTokenController?.cancelSubscription()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Counted for every incoming message, including ones dropped below for lacking a payload
        // or being gated off.
        AnalyticsTracker2.trackEventByName("push_notification_received")
        val s = message.data.get("data")
        // Messages without a "data" entry are ignored after tracking.
        if(s == null){
            return
        }
        // Malformed JSON makes Gson throw JsonSyntaxException, which propagates out of this
        // callback.
        val data = Gson().fromJson(s, PayloadCustomData::class.java)
        // Two gates: shouldHandlePushMessages decides whether anything happens, and
        // shouldSuppressPushNotifications then blocks only the display step.
        if (appDataRepository.shouldHandlePushMessages()) {
            val payloadHelper = createPayloadHelper(data.type)
            if (!appDataRepository.shouldSuppressPushNotifications()) {
                // Below API 26 no channel exists, so the builder receives this initial value
                // unchanged.
                var channelId = ""
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel =
                        payloadHelper.createChannel()
                    // Creating a channel whose id already exists only updates its name and
                    // description, so registering on every message keeps a single channel.
                    notificationManager!!.createNotificationChannel(notificationChannel)
                    channelId = notificationChannel.id
                }
                showNotification(payloadHelper, data, channelId)
            }
        }
    }

    private fun showNotification(
        payloadHelper: NotificationFactory,
        data: PayloadCustomData,
        channelId: String
    ) {
        val notification: Notification
        // Null or empty types and every other type except private invitations get the full
        // notification built from the payload.
        notification = if (data.type.isNullOrEmpty()) {
            payloadHelper.buildNotification(data, channelId)
        } else {
            if (data.type == PRIVATE_INVITATION_TYPE) {
                // Private invitations reset the factory, then show only the message text, falling
                // back to an empty string when message is null.
                payloadHelper.clear()
                payloadHelper.buildSimpleNotification(data.message?:"", channelId)
            } else {
                payloadHelper.buildNotification(data, channelId)
            }
        }
        // notify replaces any notification with the same id, so pushes sharing an entityId
        // overwrite each other. Without an entityId, the low 32 bits of the current time in
        // milliseconds give each notification its own id.
        notificationManager.notify(
            if (data.entityId != null) data.entityId!!.toInt() else System.currentTimeMillis().toInt(),
            notification
        )
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The new token string itself is not passed on; the token manager is only told to refresh.
        cloudMessagingTokenController.refreshToken(false)
    }

    /**
     * A fresh factory is built per message, so the first message is what triggers the lazy Koin
     * lookups of labelsViewModel and userSession.
     */
    private fun createPayloadHelper(messageType: String?): NotificationFactory {
        return if (messageType == PRIVATE_INVITATION_TYPE) {
            PushNotificationFactory(this, notificationsRepository, labelsViewModel, userSession)
        } else {
            PushNotificationFactory(this, notificationsRepository, labelsViewModel, userSession)
        }
    }

    private companion object {
        /**
         * Compared against PayloadCustomData.type to pick the private-invitation path in
         * showNotification.
         */
        const val PRIVATE_INVITATION_TYPE = "PRIVATE_INVITATION"
    }
}
