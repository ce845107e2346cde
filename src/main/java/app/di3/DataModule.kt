/*
 * Koin wiring for the contact screen: the view model gets the artwork API, which is a single
 * repository over a single data source. That data source is built from the Android context and a
 * named HTTP client.
 */
package app.di3

import app.account2.AuthApi
import app.contact.ContactArtworkApi
import app.contact.ContactArtworkDataSource
import app.contact.ContactArtworkRepository
import app.contact2.ContactViewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val contactModule = module {
    viewModel {
        ContactViewModel(
            contactArtworkRepository = get<ContactArtworkApi>(),
            myAccountRepository = get<AuthApi>()
        )
    }
    single<ContactArtworkApi> {
        ContactArtworkRepository(get<ContactArtworkDataSource>())
    }
    // Koin resolves the qualified client when this data source is first requested. An OkHttpClient
    // under that exact name must be registered in the running Koin application by then.
    single {
        ContactArtworkDataSource(
            context = androidContext(),
            okHttpClient = get<OkHttpClient>(named("withAuthCacheLog"))
        )
    }
}
