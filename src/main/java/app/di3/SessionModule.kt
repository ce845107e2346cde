/*
 * Binds MobileContentRepository as the MobileContentSource, resolving its constructor argument
 * through get(), and provides a MobileContentStore built on the withAuthCacheLog client.
 */
package app.di3

import app.content.MobileContentRepository
import app.content.MobileContentSource
import app.content.MobileContentStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val mobileContentModule = module {
    single<MobileContentSource> { MobileContentRepository(get()) }

    single<MobileContentStore> {
        MobileContentStore(
            androidContext(),
            get(named("withAuthCacheLog"))
        )
    }
}
