/*
 * Provides Google Places access through Koin: a shared PlacesClient backs the PlacesRepository,
 * which GooglePlacesViewModel consumes.
 */
package app.di3

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import places.GooglePlacesRepository
import places.GooglePlacesViewModel
import places.PlacesRepository

/**
 * Singletons are built on first request, and Places.createClient requires the Places SDK to be
 * initialized beforehand, so initialization must run before anything resolves PlacesClient.
 */
val PlacesModule: Module = module {
    // Data layer
    single<PlacesRepository> { GooglePlacesRepository(get()) }
    // Create PlacesClient from application context
    single<PlacesClient> { Places.createClient(androidApplication()) }

    // ViewModel DI
    viewModel { GooglePlacesViewModel(get()) }
}
