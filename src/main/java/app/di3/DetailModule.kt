/*
 * Declares Koin bindings for search: a view model, SearchRepository registered only under
 * DetailRepository, and a singleton remote data source built from the Android context.
 */
package app.di3

import app.search.data.DetailRepository
import app.search.data.SearchRemoteDataSource
import app.search.data.SearchRepository
import app.search.ui.SearchViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val searchModule = module {
    // The VM
    viewModel { SearchViewModel(get()) }

    single<DetailRepository> {
        // Lookups must ask for DetailRepository, since requesting SearchRepository itself finds no
        // definition.
        SearchRepository(get())
    }

    single<SearchRemoteDataSource> {
        SearchRemoteDataSource(
            androidContext(),
            get(named("withAuthCacheLog"))
        )
    }
}
