/*
 * Registers Koin definitions for registration: a RegisterViewModel per view-model owner, one
 * shared RegistrationRepository served under RegisterRepository, and one RegistrationService from
 * the Android context and the withAuthCacheLog definition.
 */
package app.di3

import app.registration2.RegisterRepository
import app.registration2.RegistrationRepository
import app.registration2.RegistrationService
import app.registration3.RegisterViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val collectionModule: Module = module {
    viewModel {
        RegisterViewModel(
            get(),
        )
    }

    // Only requests typed as RegisterRepository resolve here, and each receives the same instance.
    single<RegisterRepository> {
        RegistrationRepository(
            get(),
        )
    }

    // Resolution needs an Android context in Koin and a definition named withAuthCacheLog in some
    // loaded module.
    single {
        RegistrationService(
            androidContext(),
            get(named("withAuthCacheLog")),
        )
    }
}

/**
 * Exposed through a function, so callers receive the same Module each time.
 */
fun getRegistrationModule(): Module = collectionModule
