/*
 * Wires up the notification and push-token objects. Retrofit creates the remote messaging and
 * notification services, and the Application backs a local message count store. These feed a
 * NotificationsRepository and an FcmTokenProvider, and the token provider then goes with the
 * AppDataRepository into a PushTokenManager. Each method builds a new object per call, so any
 * sharing is left to the caller.
 */
package app.di5

import android.app.Application
import app.auth2.ConversationStore
import app.auth2.FcmTokenProvider
import app.auth2.PushTokenManager
import app.notification.CountHolder
import app.notification.MessageCountStore
import app.notification.NotificationController
import app.notification.NotificationsRepository
import app.state.AppDataRepository
import com.garlator.artbasel.feature.fcm.token.RemoteMessagingService
import com.garlator.artbasel.feature.myevents.service.RemoteNotificationService
import retrofit2.Retrofit

internal class NotificationModule {

    /**
     * Combines the local count holder with the remote notification service; both have provider
     * methods further down in this module.
     */
    fun provideNotificationService(
            localNotificationService: CountHolder,
            remoteNotificationService: RemoteNotificationService
    ): NotificationController = NotificationsRepository(
            localNotificationService,
            remoteNotificationService
    )

    /**
     * Takes the ConversationStore that provideMessagingTokenRepository produces, so that store
     * must be available before this is called.
     */
    fun provideCloudMessagingRepository(
            appDataRepository: AppDataRepository,
            cloudMessagingTokenRepository: ConversationStore
    ): PushTokenManager = PushTokenManager(
            appDataRepository,
            cloudMessagingTokenRepository
    )

    fun provideMessagingTokenRepository(
            remoteMessagingService: RemoteMessagingService
    ): ConversationStore = FcmTokenProvider(remoteMessagingService)

    fun provideLocalNotificationService(application: Application): CountHolder =
        MessageCountStore(application)

    fun provideRemoteMessagingService(retrofit: Retrofit): RemoteMessagingService =
        retrofit.create(RemoteMessagingService::class.java)

    fun provideRemoteNotificationService(retrofit: Retrofit): RemoteNotificationService =
        retrofit.create(RemoteNotificationService::class.java)

}
