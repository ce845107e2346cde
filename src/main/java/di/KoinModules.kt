package di

import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.dsl.module

/*
 * The five modules KoinBootstrap names beside those of app.di3. Every definition the app resolves
 * through Koin is declared in an app.di3 module, so these hold none yet; they stay in the list so
 * that the start order KoinBootstrap gives is kept when one gains a definition.
 */
val CoreModule: Module = module { }
val PresentationModule: Module = module { }
val ContentModule: Module = module { }
val LocalCacheModule: Module = module { }
val ScreenViewModelModule: Module = module { }

/** A Koin instance of [clazz], resolved on first use (for `by` delegation). */
fun <T : Any> lazyResolve(clazz: Class<T>): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { GlobalContext.get().get<T>(clazz.kotlin, null, null) }
