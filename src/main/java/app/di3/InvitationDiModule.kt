/*
 * Wires the voucher screens for Koin. Each of the three view models gets the same
 * VouchersRepository singleton. That singleton wraps a VouchersDataStore singleton built with the
 * context and the OkHttpClient named withAuthCacheLog.
 */
package app.di3

import com.garlator.artbasel.model.invitation.VoucherRedeemStatusVM
import dialog.VoucherViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.voucher.redeem.VoucherRedeemViewModel
import app.vouchers.VouchersDataStore
import app.vouchers.VouchersRepository
import app.vouchers.VouchersRepositoryImpl

val invitationModule: Module = module {
    viewModel {
        VoucherViewModel(vouchersRepository = get())
    }
    viewModel {
        VoucherRedeemViewModel(vouchersRepository = get())
    }
    viewModel {
        VoucherRedeemStatusVM(vouchersRepository = get())
    }
    // Exposed through the interface so that all three view models share this instance.
    single<VouchersRepository> {
        VouchersRepositoryImpl(get())
    }
    // This is the same qualified client the catalog store uses.
    single {
        VouchersDataStore(
            context = androidContext(),
            okHttpClient = get(named("withAuthCacheLog"))
        )
    }
}
