/*
 * Declares the artwork catalog graph for Koin. Four list view models take one shared
 * ArtworkRepository3 implementation, and FilterSelectionViewModel takes nothing.
 * ArtworkRepositoryImpl is built from two constructor arguments resolved by type.
 * ArtworkRepository2 is a singleton over the OkHttpClient named withAuthCacheLog.
 */
package app.di3

import app.artwork2.ArtworkRepository2
import app.artwork2.ArtworkRepository3
import app.artwork2.ArtworkRepositoryImpl
import artworks.viewmodel.CatalogArtworkListViewModel
import artworks.viewmodel.FilteredArtworkListViewModel
import artworks.viewmodel.RankedArtworkListViewModel
import filter.viewmodel.FilterSelectionViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.viewmodel.EventArtworksViewModel

private val catalogDefinitions: Module = module {
    viewModel {
        FilteredArtworkListViewModel(
            artworksRepository = get()
        )
    }
    viewModel {
        EventArtworksViewModel(
            artworksRepository = get()
        )
    }
    viewModel {
        CatalogArtworkListViewModel(
            artworksRepository = get()
        )
    }
    viewModel {
        RankedArtworkListViewModel(
            artworksRepository = get()
        )
    }
    // No dependencies, so Koin builds it without any lookup.
    viewModel {
        FilterSelectionViewModel()
    }
    single<ArtworkRepository3> {
        ArtworkRepositoryImpl(get(), get())
    }
    // Singletons are created lazily, so if no client is registered under withAuthCacheLog, the
    // failure shows up on first resolution, not at startup.
    single {
        ArtworkRepository2(
            context = androidContext(),
            okHttpClient = get(named("withAuthCacheLog"))
        )
    }
}

/**
 * Public alias, so callers can load the graph while the definitions stay private to this file.
 */
val catalogModule: Module = catalogDefinitions
