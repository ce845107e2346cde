package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.labels2.LabelsViewModel
import com.garlator.artbasel.activities.RootActivity
import com.garlator.artbasel.feature.fcm.message.PayloadCustomData
import com.garlator.artbasel.feature.user.UserSession
import com.mch.artbasel.R

/**
 * Builds the notifications of push messages. Tapping one opens RootActivity with the message's
 * link and the extras it routes pushes by (entity id and type, announcement type, video); each shown
 * message raises the unread count of the notification centre.
 */
class PushNotificationFactory(
    private val context: Context,
    private val notificationController: NotificationController,
    private val labels: LabelsViewModel,
    private val userSession: UserSession
) : NotificationFactory() {

    /** Removes the app's notifications that are still shown. */
    override fun clear() {
        NotificationManagerCompat.from(context).cancelAll()
    }

    override fun createChannel(): NotificationChannel {
        val name: String = labels.labels.getLabel("appGeneralNotificationTitleLabel") ?: ""
        return NotificationChannel(CHANNEL_ID, name.ifEmpty { CHANNEL_ID }, NotificationManager.IMPORTANCE_DEFAULT)
    }

    override fun buildNotification(customData: PayloadCustomData, message: String): Notification {
        notificationController.setCount(notificationController.getCount() + 1)
        return builder(message)
            .setContentTitle(customData.title)
            .setContentText(customData.message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(customData.message))
            .setContentIntent(openIntent(customData))
            .build()
    }

    override fun buildSimpleNotification(title: String, description: String): Notification =
        builder(description)
            .setContentTitle(title)
            .setContentIntent(openIntent(null))
            .build()

    /** [channelId] is the channel that MyMessagingService created, empty below API 26. */
    private fun builder(channelId: String) =
        NotificationCompat.Builder(context, channelId.ifEmpty { CHANNEL_ID })
            .setSmallIcon(R.drawable.ic_notification_warning)
            .setAutoCancel(true)

    private fun openIntent(data: PayloadCustomData?): PendingIntent {
        val intent = Intent(context, RootActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (data != null) {
                // RootActivity routes an intent as a link only when it has an action and data.
                data.deepLinkUrl?.let { setAction(Intent.ACTION_VIEW).setData(Uri.parse(it)) }
                putExtra("KEY_EVENTS_FROM_PUSH", true)
                // Played by MainActivity (MainScreenIntent.hasVideoUrl) once RootActivity opens it.
                putExtra("notificationVideoUrl", data.videoUrl)
                putExtra("ENTITY_ID", data.entityId)
                putExtra("ENTITY_TYPE", data.entityType)
                putExtra("ANNOUNCEMENT_TYPE", data.announcementType)
            }
        }
        return PendingIntent.getActivity(
            context, (data?.entityId ?: "").hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private companion object {
        const val CHANNEL_ID = "push"
    }
}
