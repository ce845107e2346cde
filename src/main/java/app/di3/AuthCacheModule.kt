/*
 * Registers with Koin the content screen ViewModel, a MapRepository and one MobileContentStore
 * built on the withAuthCacheLog OkHttpClient, which only resolves if networkModule is loaded too.
 */
package app.di3

import app.content.repository.MapRepository
import app.content.repository.MobileContentRepositoryImpl
import app.content.MobileContentStore
import feature.content.viewmodel.ContentViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val contentRepositoryModuleInstance = module {
    // A viewModel definition gives each ViewModel owner its own instance rather than one shared
    // app-wide.
    viewModel { ContentViewModel(get()) }

    single<MapRepository> { MobileContentRepositoryImpl(get()) }

    single<MobileContentStore> {
        MobileContentStore(
            androidContext(),
            get(named("withAuthCacheLog"))
        )
    }
}

val contentRepositoryModule = contentRepositoryModuleInstance
