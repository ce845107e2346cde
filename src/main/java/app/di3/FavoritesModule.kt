/*
 * Wires the ZalreVexViewModel, an OnlineShowStore bound as OvrRepository2, and one OvrRepository
 * that reaches the network through networkModule's withAuthCacheLog client.
 */
package app.di3

import app.network.ovr.OnlineShowStore
import app.network.ovr.OvrRepository
import app.network.ovr.OvrRepository2
import app.rooms.ZalreVexViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

private val ovrModuleInstance = module {
    viewModel { ZalreVexViewModel(get()) }

    // The get() call here is resolved by the constructor's parameter type, not by qualifier.
    single<OvrRepository2> { OnlineShowStore(get()) }

    single<OvrRepository> {
        OvrRepository(
            androidContext(),
            get(named("withAuthCacheLog"))
        )
    }
}

val ovrModule = ovrModuleInstance
