package app.di3

/**
 * ViewModel Module
 */
val viewModelModule: xi.a_2 = dj.a_2.b { ViewModelDefinitions.defineModule(this) }
