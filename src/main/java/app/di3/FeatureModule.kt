/*
 * Koin bindings with two view-model factories and two singletons, returned by
 * getVipInvitationModule; every constructor argument is resolved from the graph with get().
 */
package app.di3

import app.booking.timeslot.VipInvitationViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.vip.api.VipApi
import app.vip.api.VipRepository
import app.vip.api.VipRepositoryImpl
import vipcard.ui.InvitationViewModel

private val featureModule = module {
    viewModel {
        InvitationViewModel(get())
    }

    viewModel {
        VipInvitationViewModel(get())
    }

    // Registers VipRepositoryImpl under the VipApi type, so requests for VipApi receive this
    // single instance.
    single<VipApi> {
        VipRepositoryImpl(
            vipDataStore = get(),
            localUserService = get()
        )
    }

    // Resolution throws unless startKoin set androidContext and an OkHttpClient is registered
    // under the named qualifier.
    single {
        VipRepository(
            context = androidContext(),
            okHttpClient = get(named("withAuthCacheLog"))
        )
    }
}

fun getVipInvitationModule(): Module = featureModule
