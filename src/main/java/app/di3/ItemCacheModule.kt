/*
 * Builds the favorites Koin definitions in a private module and exposes them only through the
 * favoritesModule alias, which refers to the same module object.
 */
package app.di3

import app.favorite.FavoriteViewModel
import app.favorites2.ArtworkDetailsSource
import app.favorites2.CityFavoriteRepository
import app.favorites2.FavoriteRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val favoritesDefinitions = module {
    viewModel {FavoriteViewModel(get())
    }
    single<ArtworkDetailsSource>{
        // Registered only as ArtworkDetailsSource, so requesting CityFavoriteRepository directly
        // finds no definition.
        CityFavoriteRepository(get())
    }
    single<FavoriteRepository>{
        FavoriteRepository(
            androidContext(),
            get(named("withAuthCacheLog"))
        )
    }
}

val favoritesModule = favoritesDefinitions
