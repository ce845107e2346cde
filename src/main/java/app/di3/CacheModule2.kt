/*
 * Wires the gallery feature into Koin. Repository and remote store are singletons, and
 * GalleryDetailViewModel is created through Koin's viewModel factory.
 */
package app.di3

import app.gallery.data.GalleryRemoteDataStore
import app.gallery.data.GalleryRepository2
import app.gallery.data.GalleryRepositoryImpl
import app.gallery.detail2.GalleryDetailViewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val galleryModule = module {
    // Callers depend on GalleryRepository2, so GalleryRepositoryImpl can be swapped without
    // touching consumers.
    single<GalleryRepository2> { GalleryRepositoryImpl(get()) }
    single<GalleryRemoteDataStore> {
        val ctx = androidContext()
        // The explicit type makes Koin look up an OkHttpClient registered under
        // "withAuthCacheLog".
        val client: OkHttpClient = get(qualifier = named("withAuthCacheLog"))
        GalleryRemoteDataStore(ctx, client)
    }
    viewModel { GalleryDetailViewModel(get()) }
}
