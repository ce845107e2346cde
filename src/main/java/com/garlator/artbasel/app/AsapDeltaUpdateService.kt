/*
 * Refreshes the map settings as background job work, and shows a failure notification with a retry
 * action when the device is offline or the fetch fails. onHandleWork accepts one work item per
 * service instance. On a user retry it first clears any earlier failure notification, then calls
 * runCatalogUpdate, which launches a coroutine in the app scope. That coroutine saves a successful
 * result through MapSettingsDao and posts a LoadingEvent whether the fetch succeeded or failed.
 * The service registers on the bus in onCreate, and onFinishEvent stops it on any LoadingEvent
 * delivered there. The retry action comes back as a broadcast on Android O and later, and as a
 * service PendingIntent on older versions.
 */
package com.garlator.artbasel.app

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import bus.BusProvider
import bus.EventDispatcher
import com.garlator.artbasel.intents.AsapDeltaBroadCastIntent
import com.garlator.artbasel.intents.AsapDeltaUpdateIntent
import com.garlator.artbasel.intents.MainScreenIntent
import com.mch.artbasel.R
import app.resource.AppDispatchers
import app.data.result.ApiResult
import event.LoadingEvent
import kotlinx.coroutines.launch
import app.labels2.LabelsViewModel
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent
import app.content.repository.MapRepository
import app.storage.MapSettingsDao
import com.garlator.artbasel.json.model.JsonMapSettings
import app.ext.isNetworkConnected
import com.squareup.otto.Subscribe

class AsapDeltaUpdateService : JobIntentService(), KoinComponent {
    /**
     * Set when the first work item is accepted; any later item handled by the same instance is
     * dropped, so one instance runs at most one update.
     */
    private var workStarted = false
    private lateinit var notificationManager: NotificationManager
    /**
     * Resolved through Koin's Java API on first access to settingsManager.
     */
    private val settingsManagerLazy = KoinJavaComponent.inject<MapRepository>(MapRepository::class.java)
    private val settingsManager get() = settingsManagerLazy.value
    /**
     * The labels view model is resolved only when a failure notification is built, and without
     * synchronization.
     */
    private val translationsLazy = lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LabelsViewModel>() }
    private val translations get() = translationsLazy.value
    /**
     * Bound to the looper of the thread that constructs the service, or null if that thread has
     * none; its pending callbacks are cleared in onDestroy.
     */
    private val mainHandler = Looper.myLooper()?.let {  Handler(it) }

    companion object {
        /**
         * Work enqueued with job id 100 runs on this service; the favorite sync uses 101, so the
         * two jobs stay apart.
         */
        fun enqueue(context: Context, intent: Intent) {
            // Job id of the delta update work
            JobIntentService.enqueueWork(
                context,
                AsapDeltaUpdateService::class.java,
                100,
                intent
            )
        }
    }


    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registration lets onFinishEvent receive LoadingEvent; it is undone in onDestroy.
        BusProvider.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler?.removeCallbacksAndMessages(null)
        BusProvider.getInstance().unregister(this)
    }

    /**
     * Stops the service on any LoadingEvent, whether isLoaded is true or false.
     */
    @Subscribe
    fun onFinishEvent(event: LoadingEvent) {
        stopSelf()
    }

    override fun onHandleWork(rawIntent: Intent) {
        if (workStarted) return
        workStarted = true

        val intent = AsapDeltaUpdateIntent(rawIntent)
        val isUserRetry = intent.isUserRetrying()
        // A retry dismisses the previous failure notification, so a notification is shown again
        // only if this attempt also fails.
        if (isUserRetry) {
            notificationManager.cancel(R.id.notification_delta_update)
        }

        // When offline, the service fails fast without launching the fetch.
        if (!isNetworkConnected(this)) {
            showUpdateFailedNotification()
            stopSelf()
            return
        }
        // This catch covers only the launch; the fetch runs later inside the coroutine, which
        // handles its own failed result.
        try {
            runCatalogUpdate()
        } catch (e: Exception) {
            showUpdateFailedNotification()
            stopSelf()
        }
    }

    private fun runCatalogUpdate() {
        // launch returns at once, so onHandleWork finishes before the fetch completes; the
        // coroutine stops the service itself at the end.
        AppDispatchers.appScope().launch {
            val result = settingsManager.getMapSettings()
            // Only a Success result is saved; every other result shows the failure notification
            // and posts isLoaded = false.
            if (result is ApiResult.Success) {
                val settings = MapSettingsDao.getInstance()
                // If the DAO instance is null, the save is skipped but the success event is still
                // posted.
                settings?.saveSettings(result.value as JsonMapSettings)
                EventDispatcher.post(LoadingEvent(isLoaded = true))
            } else {
                showUpdateFailedNotification()
                EventDispatcher.post(LoadingEvent(isLoaded = false))
            }
            stopSelf()

        }
    }

    /**
     * All texts come from the labels, and the header label serves as both the channel id and the
     * channel name; any exception here is logged and swallowed.
     */
    private fun showUpdateFailedNotification() {
        try {
            val retry = translations.labels.getLabel("tryAgainGenericLabel")
            val header = translations.labels.getLabel("appGeneralNotificationTitleLabel")
            val title = translations.labels.getLabel("loaderErrorTitleLabel")
            val message = translations.labels.getLabel("appProblemUpdatingCatalog")
            val messageDesc = translations.labels.getLabel("appProblemUpdatingCatalogDesc")
            // The channel id given to the builder must match the channel created below, which is
            // why both use header.
            val notification = NotificationCompat.Builder(this, header)
                .setSmallIcon(R.drawable.ic_notification_warning)
                .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher))
                .setContentTitle(title)
                .setTicker(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageDesc))
                .setContentIntent(createContentIntent())
                .addAction(0, retry, createRetryAction())
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(false)
                .setAutoCancel(true)
                .build()
            // Channels exist only from Android O; creating one with an existing id does not add a
            // duplicate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    header, header, NotificationManager.IMPORTANCE_LOW
                )
                notificationManager.createNotificationChannel(channel)
            }
            // Uses the same id that a retry cancels, so a new failure replaces the previous
            // notification.
            notificationManager.notify(R.id.notification_delta_update, notification)
        } catch (e: Exception) {
            Log.e("AsapDeltaUpdateService", "Could not show update failed notification", e)
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its extras,
     * so the retry mark is always present.
     */
    private fun createRetryAction(): PendingIntent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getBroadcast(
                this, 0, AsapDeltaBroadCastIntent(this).markUserRetrying(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            PendingIntent.getService(
                this, 0, AsapDeltaUpdateIntent(this).markUserRetrying(),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }


    private fun createContentIntent(): PendingIntent {
        val intent = MainScreenIntent(this)
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP returns to an
        // existing main screen and removes any activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(
            this, 0, intent,
            0
        )
    }


}
