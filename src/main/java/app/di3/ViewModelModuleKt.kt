package app.di3

/**
 * ViewModel Module
 */
val eventViewModelModule: org.koin.core.module.Module = org.koin.dsl.module { ViewModelDefinitions.defineModule(this) }
