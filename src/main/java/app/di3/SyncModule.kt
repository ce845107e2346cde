/*
 * Wires the floor map screen into Koin: its view model, FloorMapRepository3 exposed as
 * FloorMapRepository2, and a FloorMapDataStore singleton.
 */
package app.di3

import app.floormap.FloorMapViewModel
import floormap.data.FloorMapDataStore
import floormap.data.FloorMapRepository2
import floormap.data.FloorMapRepository3
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val floorMapModule = module {
    // The VM
    viewModel { FloorMapViewModel(get()) }

    single<FloorMapRepository2> {
        FloorMapRepository3(get())
    }

    single<FloorMapDataStore> {
        // androidContext() throws unless Koin was started with an Android context.
        FloorMapDataStore(
            androidContext(),
            get(named("withAuthCacheLog"))
        )
    }
}
