/*
 * Registers authentication dependencies with Koin: a view model, repository singletons and a token
 * repository, each created on first request. Constructor arguments come from get(), resolved by
 * type unless a qualifier is given.
 */
package app.di3

import app.auth3.AuthViewModel
import app.onboarding.auth.AuthRepository
import app.onboarding.auth.AuthRepository2
import app.onboarding.auth.AuthRepositoryImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.tokenstore.TokenRepository
import app.tokenstore.TokenStoreProvider

/**
 * Koin module for authentication dependencies.
 */
private val authModulesInstance = module {
    viewModel { AuthViewModel(get()) }
    single<AuthRepository2> {
        AuthRepositoryImpl(
            get(),
            get()
        )
    }
    // The second argument needs a definition registered under the withAuthCacheLog qualifier,
    // which the city data store also requests; if none exists, creating this singleton fails.
    single {
        AuthRepository(
            androidContext(),
            get(named("withAuthCacheLog")),
            get()
        )
    }
    single { TokenRepository(TokenStoreProvider.getStore(androidApplication())) }
}

/** Authentication module definitions. */
val authModules = authModulesInstance
