package app.di3

import org.koin.core.module.Module
import org.koin.dsl.module


/**
 * ViewModel Module
 */
val eventViewModelModule: Module = module { ViewModelDefinitions.defineModule(this) }
