/*
 * Koin wiring for the collection screens. Every list provider and collection view model gets the
 * same CollectionApi. That API is one CollectionRepository2 wrapping one CollectionRepository, so
 * all screens share one data path and its state.
 */
package app.di3

import app.collections2.CollectionApi
import app.collections2.CollectionRepository
import app.collections2.CollectionRepository2
import collection.ArtistListProvider
import collection.ArtworkListProvider
import app.collection.CollectionViewModel as CollectionDetailViewModel
import collection.EventListProvider
import collection.GalleryListProvider
import collection.PagedCollectionViewModel
import collection.RoomListProvider
import collection.LandeToListProvider
import app.collection.BulkCollectionViewModel
import collection.CollectionViewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val viewModelModule = module {
    // A viewModel factory builds a new instance for each ViewModelStoreOwner and keeps it across
    // configuration changes. All ten providers and view models here take only CollectionApi.
    viewModel {
        ArtworkListProvider(get<CollectionApi>())
    }
    viewModel {
        GalleryListProvider(get<CollectionApi>())
    }
    viewModel {
        EventListProvider(get<CollectionApi>())
    }
    viewModel {
        RoomListProvider(get<CollectionApi>())
    }
    viewModel {
        LandeToListProvider(get<CollectionApi>())
    }
    viewModel {
        ArtistListProvider(get<CollectionApi>())
    }
    viewModel {
        CollectionViewModel(get<CollectionApi>())
    }
    viewModel {
        BulkCollectionViewModel(get<CollectionApi>())
    }
    viewModel {
        // This is the app.collection view model under its import alias. It is distinct from the
        // collection.CollectionViewModel registered above.
        CollectionDetailViewModel(get<CollectionApi>())
    }
    viewModel {
        PagedCollectionViewModel(
            get<CollectionApi>()
        )
    }
    // The binding is registered under the interface type, so each get<CollectionApi>() above
    // receives this one instance.
    single<CollectionApi> {
        CollectionRepository2(get<CollectionRepository>())
    }
    single {
        CollectionRepository(
            context = androidContext(),
            okHttpClient = get<OkHttpClient>(named("withAuthCacheLog"))
        )
    }
}
