/*
 * Koin wiring for the stories screen: each StoriesViewModel gets the one StoriesRepository, which
 * reads through the one StoriesDataStore built from the app context and a named OkHttp client; all
 * lookups resolve lazily.
 */
package app.di3

import app.stories2.StoriesDataSource
import app.stories2.StoriesDataStore
import app.stories2.StoriesRepository
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import stories.StoriesViewModel

val storiesModule = module {
    viewModel {
        StoriesViewModel(storiesRepository = get<StoriesDataSource>())
    }

    single<StoriesDataSource> {
        StoriesRepository(dataStore = get<StoriesDataStore>())
    }

    single<StoriesDataStore> {
        // Koin fails this lookup at first use unless an OkHttpClient is declared under this exact
        // qualifier.
        StoriesDataStore(context = androidContext(), okHttpClient = get<OkHttpClient>(named("withAuthCacheLog")))
    }
}
