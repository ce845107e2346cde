/*
 * Provides the notification ViewModel, NotificationRepository bound as
 * NotificationCenterRepository, and a single NotificationRemoteSource using the withAuthCacheLog
 * OkHttpClient from networkModule.
 */
package app.di3

import app.notifications.NotificationViewModel
import network.notifications.NotificationCenterRepository
import network.notifications.NotificationRemoteSource
import network.notifications.NotificationRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val notificationsModule = module {
    viewModel { NotificationViewModel(get()) }

    // Both get() calls are resolved by parameter type from the loaded modules.
    single<NotificationCenterRepository> { NotificationRepository(get(), get()) }

    single<NotificationRemoteSource> {
        NotificationRemoteSource(
            androidContext(),
            get(named("withAuthCacheLog"))
        )
    }
}
