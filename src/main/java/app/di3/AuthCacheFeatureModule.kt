/*
 * Registers Koin definitions for tracking: a ContentViewModel created per view-model owner, one
 * shared TrackingRepository served as TrackingService, and one OvrTrackingApi built from the
 * Android context and the withAuthCacheLog definition.
 */
package app.di3

import app.rooms.ContentViewModel
import app.tracking2.OvrTrackingApi
import app.tracking2.TrackingRepository
import app.tracking2.TrackingService
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val trackingModuleInstance: Module = module {
    viewModel {
        ContentViewModel(
            get()
        )
    }

    // Declared under TrackingService, so get() calls asking for that type receive this shared
    // TrackingRepository, while a request for TrackingRepository itself does not match this
    // definition.
    single<TrackingService> {
        TrackingRepository(
            get(),
            get(),
        )
    }

    // Fails at resolution unless Koin was started with an Android context and a loaded module
    // names a definition withAuthCacheLog.
    single {
        OvrTrackingApi(
            androidContext(),
            get(named("withAuthCacheLog")),
        )
    }
}

val trackingModule: Module = trackingModuleInstance
