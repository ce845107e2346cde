/*
 * Wires the city list chain in Koin: the view model gets the repository, which wraps a singleton
 * data store built from the Android context and a qualified dependency.
 */
package app.di3

import cities.data.CitiesDataStore
import cities.data.CitiesRepository
import cities.data.CitiesRepositoryImpl
import jalvovo.cities.CityListViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin module for the city list dependencies.
 */
val citiesModule = module {
    viewModel {
        val repository: CitiesRepository = get()
        CityListViewModel(repository)
    }
    // Binding to the CitiesRepository interface lets the view model's typed get() resolve to this
    // implementation.
    single<CitiesRepository> {
        val dataStore: CitiesDataStore = get()
        CitiesRepositoryImpl(dataStore)
    }
    single {
        CitiesDataStore(
            androidContext(),
            get(named("withAuthCacheLog"))
        )
    }
}
