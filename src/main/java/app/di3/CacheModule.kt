/*
 * Registers the event gallery's Koin bindings: a view model and two singleton repositories, each
 * created on first request and then shared.
 */
package app.di3

import app.data2.EventRepository
import app.data2.EventRepository2
import app.data2.EventRepositoryImpl
import app.event2.EventGalleryViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val eventsModule = module {
    viewModel{EventGalleryViewModel(
        get()
    )
    }
    single<EventRepository2>{
        EventRepositoryImpl(get(), get())
    }
    single<EventRepository> {
        // Resolution fails unless some loaded module defines a dependency qualified
        // withAuthCacheLog.
        EventRepository(androidContext(), get(named("withAuthCacheLog")))
    }

}
