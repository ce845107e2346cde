package app.di3

/**
 * ViewModel Module
 */
val eventViewModelModule: org.koin.core.module.Module = dj.a_2.b { ViewModelDefinitions.defineModule(this) }
